package unnamed;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

// Stands in for kotlinx.coroutines.flow.internal.NullSurrogateKt, which Kotlin cannot reach (internal).
public final class FlowSymbols {
    // kotlinx's NULL (a null value in a flow operator's state) and DONE (the upstream has ended).
    public static final Object NULL = NullSurrogateKt.NULL;
    public static final Object DONE = NullSurrogateKt.DONE;
}
