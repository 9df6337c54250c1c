package unnamed;

public final class DefaultSessionFactory implements SessionFactory {
    @Override
    public final Session create(ClassReference classReference, SessionOptions options) {
        // Ignores both arguments and returns a new DefaultSession on every call.
        return new DefaultSession();
    }
}
