package unnamed;

// Stands in for androidx.biometric.FingerprintDialogFragment, whose mViewModel (here q0) is package-private.
public class cr {
    public y9 q0;
}
