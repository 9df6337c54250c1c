package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * The owner producers of a fragment's `by viewModels()`: kind 2 gives the fragment itself, kind 3
 * runs the wrapped producer and gives its result as the ViewModelStoreOwner.
 */
public final class ProviderSource implements Function0 {
    public final Object source;
    public final byte kind;

    public ProviderSource(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 2) {
            return this.source;
        }
        return (ViewModelStoreOwner) ((Function0) this.source).invoke();
    }
}
