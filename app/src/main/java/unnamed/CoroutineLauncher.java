package unnamed;

import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Calls the app's Java code makes into Kotlin libraries that Java cannot make by their own names:
 * launching a coroutine with its defaults, and WorkManager's internal network-request converter
 * for the work-spec DAO bodies.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * kotlinx's launch with its defaults (the call form of launch$default, which Java cannot
     * call): a null context is the scope's own, a null start is DEFAULT; mask is ignored.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block, int mask) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, block);
    }

    /** WorkTypeConverters.toNetworkRequest, which WorkManager keeps internal. */
    public static NetworkRequestCompat toNetworkRequest(byte[] bytes) {
        return WorkTypeConverters.toNetworkRequest$work_runtime_release(bytes);
    }
}
