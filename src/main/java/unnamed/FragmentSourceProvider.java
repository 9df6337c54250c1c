package unnamed;

import com.mitetro.notify.ui.categories.CategoriesFragment;
import com.mitetro.notify.ui.inbox.InboxFragment;
import com.mitetro.notify.ui.search.SearchFragment;

/**
 * One provider serves three fragment types. Kind 0 is categories, 1 is inbox, and any other value
 * is search.
 */
public final class FragmentSourceProvider extends LambdaBase implements Task {
    public final byte kind;
    public final FragmentBase fragment;
    public final LazyValue holder;

    public FragmentSourceProvider(FragmentBase fragment, LazyValue holder, byte kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
        this.holder = holder;
    }

    // Prefers the owner's default factory and falls back to the fragment's own.
    @Override
    public final Object provide() {
        byte b = this.kind;
        FragmentBase fragment = this.fragment;
        LazyValue holder = this.holder;
        switch (b) {
            case 0: {
                // A holder value that is not a FactoryOwner is treated like a missing owner.
                StoreOwner value = (StoreOwner) holder.getValue();
                if (!(value instanceof FactoryOwner)) {
                    value = null;
                }
                FactoryOwner factoryOwner = (FactoryOwner) value;
                if (factoryOwner != null) {
                    ModelFactory factory = factoryOwner.getDefaultFactory();
                    // An owner whose default factory is null also falls back to the fragment.
                    if (factory != null) {
                        return factory;
                    }
                }
                // The fragment must match kind, or this cast throws ClassCastException.
                return ((CategoriesFragment) fragment).getDefaultFactory();
            }
            case 1: {
                StoreOwner value2 = (StoreOwner) holder.getValue();
                if (!(value2 instanceof FactoryOwner)) {
                    value2 = null;
                }
                FactoryOwner factoryOwner2 = (FactoryOwner) value2;
                if (factoryOwner2 != null) {
                    ModelFactory factory2 = factoryOwner2.getDefaultFactory();
                    if (factory2 != null) {
                        return factory2;
                    }
                }
                return ((InboxFragment) fragment).getDefaultFactory();
            }
            default: {
                StoreOwner value3 = (StoreOwner) holder.getValue();
                if (!(value3 instanceof FactoryOwner)) {
                    value3 = null;
                }
                FactoryOwner factoryOwner3 = (FactoryOwner) value3;
                if (factoryOwner3 != null) {
                    ModelFactory factory3 = factoryOwner3.getDefaultFactory();
                    if (factory3 != null) {
                        return factory3;
                    }
                }
                return ((SearchFragment) fragment).getDefaultFactory();
            }
        }
    }
}
