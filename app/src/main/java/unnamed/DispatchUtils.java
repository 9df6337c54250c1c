package unnamed;

/**
 * Holds nothing: AppDatabase_Impl names it among the classes in its type-converter map, each with
 * no converter.
 */
public final class DispatchUtils {
    private DispatchUtils() {
    }
}
