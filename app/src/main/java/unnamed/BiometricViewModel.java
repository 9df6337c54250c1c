package unnamed;

// Stands in for androidx.biometric.BiometricViewModel, whose setNegativeButtonPressPending(boolean) is package-private.
public class BiometricViewModel {
    public boolean negativeButtonPressPending;

    public void setNegativeButtonPressPending(boolean pending) {
        this.negativeButtonPressPending = pending;
    }
}
