/*
 * Builds a ViewModelProvider.Factory each time invoke is called, for one of three fragment types.
 * The lazily held owner is read first, and if it supplies a default factory that factory is
 * returned; otherwise the fragment's own default factory is used. The three branches differ only
 * in the fragment class they cast to, so a kind that does not match the fragment's real class
 * fails at the final cast, not at construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.mitetro.notify.ui.categories.CategoriesFragment;
import com.mitetro.notify.ui.inbox.InboxFragment;
import com.mitetro.notify.ui.search.SearchFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One provider serves three fragment types. Kind 0 is categories, 1 is inbox, and any other value
 * is search.
 */
public final class FragmentSourceProvider extends Lambda implements Function0 {
    public final byte kind;
    public final Fragment fragment;
    /**
     * Read through getValue on every invoke, so the owner is resolved when a factory is first
     * requested and not when this provider is built.
     */
    public final Lazy owner;

    public FragmentSourceProvider(Fragment fragment, Lazy owner, byte kind) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
        this.owner = owner;
    }

    // Prefers the owner's default factory and falls back to the fragment's own.
    @Override
    public final Object invoke() {
        byte b = this.kind;
        Fragment fragment = this.fragment;
        Lazy owner = this.owner;
        // The switch is on the stored kind, not on the fragment's class, so for example a
        // CategoriesFragment passed with kind 1 reaches the InboxFragment cast and throws.
        switch (b) {
            case 0: {
                // An owner value that is not a HasDefaultViewModelProviderFactory is treated like a missing owner.
                ViewModelStoreOwner value = (ViewModelStoreOwner) owner.getValue();
                if (!(value instanceof HasDefaultViewModelProviderFactory)) {
                    value = null;
                }
                HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) value;
                if (factoryOwner != null) {
                    ViewModelProvider.Factory factory = factoryOwner.getDefaultViewModelProviderFactory();
                    // An owner whose default factory is null also falls back to the fragment.
                    if (factory != null) {
                        return factory;
                    }
                }
                // The fragment must match kind, or this cast throws ClassCastException.
                return ((CategoriesFragment) fragment).getDefaultViewModelProviderFactory();
            }
            case 1: {
                // Same lookup as kind 0: an owner that is not a factory owner, or one with a null
                // default factory, falls through to the fragment.
                ViewModelStoreOwner value2 = (ViewModelStoreOwner) owner.getValue();
                if (!(value2 instanceof HasDefaultViewModelProviderFactory)) {
                    value2 = null;
                }
                HasDefaultViewModelProviderFactory factoryOwner2 = (HasDefaultViewModelProviderFactory) value2;
                if (factoryOwner2 != null) {
                    ViewModelProvider.Factory factory2 = factoryOwner2.getDefaultViewModelProviderFactory();
                    if (factory2 != null) {
                        return factory2;
                    }
                }
                return ((InboxFragment) fragment).getDefaultViewModelProviderFactory();
            }
            // Every kind other than 0 and 1, such as 2 or -1, lands here.
            default: {
                ViewModelStoreOwner value3 = (ViewModelStoreOwner) owner.getValue();
                if (!(value3 instanceof HasDefaultViewModelProviderFactory)) {
                    value3 = null;
                }
                HasDefaultViewModelProviderFactory factoryOwner3 = (HasDefaultViewModelProviderFactory) value3;
                if (factoryOwner3 != null) {
                    ViewModelProvider.Factory factory3 = factoryOwner3.getDefaultViewModelProviderFactory();
                    if (factory3 != null) {
                        return factory3;
                    }
                }
                return ((SearchFragment) fragment).getDefaultViewModelProviderFactory();
            }
        }
    }
}
