package unnamed;

// Stands in for kotlin.jvm.internal.ClassBasedDeclarationContainer, as a marker without its members.
public interface Key2 {
}
