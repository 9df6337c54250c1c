/*
 * Single-method callback contract that delivers a no-argument completion notification.
 */
package unnamed;

public interface Completable {
    void onComplete();
}
