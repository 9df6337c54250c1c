/*
 * Turns a dialog's negative-button click into setNegativeButtonPressPending(true) on a
 * BiometricViewModel. The model is reached either through a weak reference or through a fragment's
 * mViewModel.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final byte kind;
    /**
     * Holds a WeakReference for kind 0 and the fragment for kind 1; onClick casts it according to
     * kind.
     */
    public final Object target;

    /**
     * Kind 0 holds the model weakly; a click after it is collected does nothing.
     */
    public NegativeButtonListener(BiometricViewModel viewModel) {
        this.kind = (byte) 0;
        this.target = new WeakReference<>(viewModel);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Reference reference = (Reference) this.target;
                if (reference.get() != null) {
                    ((BiometricViewModel) reference.get()).setNegativeButtonPressPending(true);
                    return;
                }
                return;
            // Every kind other than 0 lands here. The fragment's mViewModel is read at click time,
            // not when the listener is built.
            default:
                ((FingerprintDialogFragment) this.target).mViewModel.setNegativeButtonPressPending(true);
                return;
        }
    }

    /**
     * Kind 1 holds its target strongly.
     */
    public NegativeButtonListener(FingerprintDialogFragment fragment) {
        this.kind = (byte) 1;
        this.target = fragment;
    }
}
