package unnamed;

/** Throwers that the bindings and other callers use; none of them returns. */
public final class Check {
    private Check() {
    }

    /** What a view binding throws when a required view is missing from its layout. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalStateException reading prefix, the value, then suffix. */
    public static void failWithCycle(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}
