/*
 * Runs an onCompletion action with the upstream cause. If the action throws, the cause is kept as
 * a suppressed exception on the new one.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

// Stands in for kotlinx's private invokeSafely (FlowKt__EmittersKt), which runs onCompletion's action.
public final class Completions {
    public static Object invokeSafely(FlowCollector<Object> sink, Function3<FlowCollector<Object>, Throwable, Continuation<Object>, Object> action,
            Throwable cause, Continuation<Object> continuation) {
        try {
            return action.invoke(sink, cause, continuation);
        } catch (Throwable e) {
            // Skipped when the action rethrows the cause itself, because Throwable.addSuppressed
            // refuses to suppress an exception into itself.
            if (cause != null && cause != e) {
                e.addSuppressed(cause);
            }
            throw e;
        }
    }
}
