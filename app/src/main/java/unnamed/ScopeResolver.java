package unnamed;

// Stands in for the unidentified library call (first named Resolver.resolve) that RecordReader mode 8 makes on its Scope.
public final class ScopeResolver {
    private ScopeResolver() {
    }

    public static Object resolve(Scope scope) {
        throw new UnsupportedOperationException("unidentified library call");
    }
}
