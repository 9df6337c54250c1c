/*
 * Wraps a Java class as a declaration container whose equality and hash come solely from that
 * class.
 */
package unnamed;

public final class ClassKey implements ClassBasedDeclarationContainer {
    public final Class clazz;

    public ClassKey(Class cls) {
        this.clazz = cls;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Keys wrapping the same class are equal; any non-ClassKey is never equal.
        return obj instanceof ClassKey ? this.clazz.equals(((ClassKey) obj).clazz) : false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.clazz.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.clazz.toString() + " (Kotlin reflection is not available)";
    }
}
