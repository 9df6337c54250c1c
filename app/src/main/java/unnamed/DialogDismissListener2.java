package unnamed;

import android.content.DialogInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    /**
     * Kind 0 holds the holder weakly; a click after it is collected does nothing.
     */
    public DialogDismissListener2(y9 holder) {
        this.kind = (byte) 0;
        this.target = new WeakReference<>(holder);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Reference reference = (Reference) this.target;
                if (reference.get() != null) {
                    ((y9) reference.get()).g(true);
                    return;
                }
                return;
            default:
                ((cr) this.target).q0.g(true);
                return;
        }
    }

    /**
     * Kind 1 holds its target strongly.
     */
    public DialogDismissListener2(cr crVar) {
        this.kind = (byte) 1;
        this.target = crVar;
    }
}
