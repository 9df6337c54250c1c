package unnamed;

// Stands in for androidx.biometric.BiometricViewModel, whose setNegativeButtonPressPending(boolean) (here g) is package-private.
public class y9 {
    public boolean negativeButtonPressPending;

    public void g(boolean pending) {
        this.negativeButtonPressPending = pending;
    }
}
