package unnamed;

/**
 * Extends AutoCloseable, so every pool obtained must be closed once done.
 */
public interface ConnectionPool extends AutoCloseable {
   Object useConnection(boolean isReadOnly, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation);
}
