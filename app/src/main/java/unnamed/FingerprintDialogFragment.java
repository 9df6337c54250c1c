package unnamed;

// Stands in for androidx.biometric.FingerprintDialogFragment, whose mViewModel is package-private.
public class FingerprintDialogFragment {
    public BiometricViewModel mViewModel;
}
