/*
 * Base type for an input that an InputDispatcher can drop again. unregister settles the router's
 * pending transition when that transition belongs to this input, and onEnabledChanged is an empty
 * hook for subclasses.
 */
package unnamed;

public abstract class DispatchableInput {
    public InputDispatcher dispatcher;
    public boolean enabled;

    /**
     * Throws IllegalStateException when no dispatcher is set. A disabled input is first passed to
     * dispatchInput with null. The input always ends disabled.
     */
    public final void unregister() {
        InputDispatcher dispatcher = this.dispatcher;
        if (dispatcher != null) {
            if (!this.enabled) {
                dispatcher.dispatchInput(this, null);
            }
            QueueRouter queueRouter = (QueueRouter) dispatcher.router;
            DispatchTarget dispatchTarget = (DispatchTarget) dispatcher.target;
            // Pending work is settled only when this input is the router's pending key with index
            // -1. The pending fields are cleared before any callback runs, so re-entrant code sees
            // no pending task. If createTask(-1) also yields no task, the fallback action runs
            // instead. The store is then set to IdleTransitionState.
            if (equals(queueRouter.pendingKey) && -1 == queueRouter.pendingIndex) {
                PendingTask pendingTask = queueRouter.pendingTask;
                if (pendingTask == null) {
                    pendingTask = queueRouter.createTask(-1);
                }
                queueRouter.pendingTask = null;
                queueRouter.pendingIndex = 0;
                queueRouter.pendingKey = null;
                if (pendingTask == null) {
                    ((FallbackDelegate) dispatchTarget.callback).action.run();
                } else {
                    pendingTask.callbacks.execute();
                }
                queueRouter.store.setValue(IdleTransitionState.INSTANCE);
            }
            this.enabled = false;
            return;
        }
        throw new IllegalStateException("This input is not added to any dispatcher.");
    }

    public void onEnabledChanged(boolean enabled) {
    }
}
