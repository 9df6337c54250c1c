package unnamed;

import kotlin.ResultKt;

// Stands in for kotlin.ResultKt.throwOnFailure, which Kotlin cannot call (internal).
public final class ResultChecks {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
