package unnamed;

/**
 * Extends AutoCloseable, so every evaluator obtained must be closed once done.
 */
public interface RuleEvaluator extends AutoCloseable {
   Object evaluate(boolean readOnly, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation);
}
