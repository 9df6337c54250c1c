package unnamed;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

// Stands in for kotlinx.coroutines.flow.internal.NullSurrogateKt, which Kotlin cannot reach (internal).
public final class FlowSymbols {
    public static final Object UNINITIALIZED = NullSurrogateKt.NULL;
}
