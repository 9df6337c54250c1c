/*
 * Single-method callback contract that delivers a no-argument cancel notification.
 */
package unnamed;

public interface Cancellable {
    void onCancel();
}
