package unnamed;

// Stands in for kotlin.jvm.internal.ClassBasedDeclarationContainer, which ClassReference and ClassKey implement,
// as a marker without its members (getJClass and getMembers, which these classes do not have).
public interface ClassBasedDeclarationContainer {
}
