/*
 * Holds a target, a code and an argument so that run() can later call
 * target.callback.onResult(what, arg).
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final AssetFileLoader target;
    public final byte what;
    public final Object arg;

    public DispatchRunnable(AssetFileLoader target, int what, Object arg) {
        this.target = target;
        // Narrowed to a byte, so 200 would wrap to -56.
        this.what = (byte)what;
        this.arg = arg;
    }

    @Override
    public final void run() {
        Object arg = this.arg;
        this.target.callback.onResult(this.what, arg);
    }
}
