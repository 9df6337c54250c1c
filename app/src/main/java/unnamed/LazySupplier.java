package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The initializers of SettingsFragment's lazy helpers: kind 0 the system authentication helper,
 * kind 1 the app's PIN store. Both are built on the fragment's context when first asked for.
 */
public final class LazySupplier implements Function0 {
    public final Fragment fragment;
    public final byte kind;

    public LazySupplier(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new SystemAuthenticator(fragment.requireContext());
        }
        return new LockManager(fragment.requireContext());
    }
}
