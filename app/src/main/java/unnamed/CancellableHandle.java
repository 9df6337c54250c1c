package unnamed;

public final class CancellableHandle
{
	public Cancellable onCancel;
	public boolean inProgress;
	public boolean cancelled;

	/**
	 * Only the first call runs the listener, outside the lock. inProgress makes
	 * setOnCancelListener wait, and it is cleared even when the listener throws.
	 */
	public final void cancel() {
		final Cancellable onCancel;
		synchronized (this) {
			if (this.cancelled) {
				return;
			}
			this.cancelled = true;
			this.inProgress = true;
			onCancel = this.onCancel;
		}
		if (onCancel != null) {
			try {
				onCancel.onCancel();
			}
			catch (final Throwable e) {
				synchronized (this) {
					this.inProgress = false;
					this.notifyAll();
				}
				throw e;
			}
		}
		synchronized (this) {
			this.inProgress = false;
			this.notifyAll();
		}
	}

	public final void setOnCancelListener(final Cancellable onCancel) {
		synchronized (this) {
			// Waits out a running cancel; an interrupt is swallowed and waiting resumes.
			while (this.inProgress) {
				try {
					this.wait();
				}
				catch (final InterruptedException ex) {}
			}
			if (this.onCancel == onCancel) {
				return;
			}
			this.onCancel = onCancel;
			// Setting the same listener again does nothing. A new listener after cancellation runs
			// at once, outside the lock.
			if (!this.cancelled || onCancel == null) {
				return;
			}
		}
		onCancel.onCancel();
	}
}
