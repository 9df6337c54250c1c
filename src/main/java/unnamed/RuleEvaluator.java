package unnamed;

/**
 * Extends AutoCloseable, so every evaluator obtained must be closed once done.
 */
public interface RuleEvaluator extends AutoCloseable {
   Object evaluate(boolean readOnly, zv block, ni continuation);
}
