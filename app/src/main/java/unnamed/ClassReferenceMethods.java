package unnamed;

// Stands in for kotlin.reflect.KClass and kotlin.jvm.internal.ClassBasedDeclarationContainer, as a marker without their members.
public interface ClassReferenceMethods {
}
