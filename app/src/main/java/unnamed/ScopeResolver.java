package unnamed;

// Stands in for the library call that RecordReader mode 8 makes on its Scope; no caller uses that mode.
public final class ScopeResolver {
    private ScopeResolver() {
    }

    public static Object resolve(Scope scope) {
        throw new UnsupportedOperationException("unidentified library call");
    }
}
