/*
 * A retry result whose instances all compare equal, share one hash taken from the class name, and
 * print as Retry.
 */
package unnamed;

public final class RetryAction extends WorkerResult {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return ((o != null) && (getClass() == o.getClass()));
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public String toString() {
        return "Retry";
    }
}
