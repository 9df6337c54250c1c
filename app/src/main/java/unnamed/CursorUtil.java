package unnamed;

/** Has no members; AppDatabase_Impl lists it among its DAO classes, with no type converters. */
public final class CursorUtil {
    private CursorUtil() {
    }
}
