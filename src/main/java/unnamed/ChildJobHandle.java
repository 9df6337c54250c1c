package unnamed;

/**
 * Parent-child link for a job. When the parent is cancelled, the child is told and receives the
 * parent job rather than the cause.
 */
public final class ChildJobHandle extends JobNodeBase implements ParentChildLink {
    public final CancellableChild mChild;

    public ChildJobHandle(CancellableChild child) {
        this.mChild = child;
    }

    @Override 
    public final CoroutineJob getParent() {
        return this.getJob();
    }

    @Override 
    public final boolean childCancelled(Throwable cause) {
        return this.getJob().onChildCancelled(cause);
    }

    @Override 
    public final boolean isScoped() {
        // Always reports itself as scoped.
        return true;
    }

    @Override 
    public final void notifyParentCancelled(Throwable cause) {
        this.mChild.parentCancelled(this.getJob());
    }
}
