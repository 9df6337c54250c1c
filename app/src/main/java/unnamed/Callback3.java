package unnamed;

import kotlin.jvm.functions.Function3;

// Stands in for kotlin.jvm.functions.Function3 (the three-argument handlers of the coroutine copies).
public interface Callback3<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
