package unnamed;

public final class ContinuationHandle {
    public final Object idempotent;
    public final Callback3 onCancellation;
    public final ClauseRegistrar dispatcher;
    public final Callback3 resumeHandler;
    public final SelectionOwner owner;
    public final Object key;
    public final Callback3 cancelHandler;
    public Object state;
    public int index;

    public ContinuationHandle(SelectionOwner owner, Object key, Callback3 cancelHandler, Callback3 resumeHandler, Object idempotent, ClauseRegistrar dispatcher, Callback3 onCancellation) {
        this.owner = owner;
        this.key = key;
        this.cancelHandler = cancelHandler;
        this.resumeHandler = resumeHandler;
        this.idempotent = idempotent;
        this.dispatcher = dispatcher;
        this.onCancellation = onCancellation;
        // -1 means no slot index has been assigned yet.
        this.index = -1;
    }

    /**
     * A segment state cancels its own slot by index in the owner's context. A Disposable is
     * disposed. Any other state, including null, is ignored.
     */
    public final void dispose() {
        Object obj = this.state;
        if (obj instanceof CancellableSegment) {
            ((CancellableSegment) obj).cancelSlot(this.index, this.owner.context);
            return;
        }
        Disposable dispatcherLoop = null;
        if (obj instanceof Disposable) {
            dispatcherLoop = (Disposable) obj;
        }
        if (dispatcherLoop != null) {
            dispatcherLoop.dispose();
        }
    }

    /**
     * Returns the handler built from selection, idempotent and obj, or null when there is no
     * onCancellation.
     */
    public final Callback3 invokeOnCancellation(SelectionOwner selection, Object obj) {
        Callback3 handler = this.onCancellation;
        if (handler != null) {
            return (Callback3) handler.invoke(selection, this.idempotent, obj);
        }
        return null;
    }
}
