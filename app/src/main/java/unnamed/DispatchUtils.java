package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.List;

/** Kotlin library calls that the Java screens make: an owner's coroutine scope, list building. */
public final class DispatchUtils {
    private DispatchUtils() {
    }

    /** The owner's lifecycleScope: its coroutines end when the owner is destroyed. */
    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static <T> List<T> newListBuilder() {
        return new ArrayList<>();
    }

    public static <T> List<T> buildList(List<T> builder) {
        return builder;
    }
}
