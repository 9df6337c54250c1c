/*
 * Links a child job to the parent job this node is installed on: invoke tells the child its parent
 * was cancelled, and childCancelled passes a child's cancellation up to that parent.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobCancellingNode;

public final class ChildJobHandle extends JobCancellingNode implements ChildHandle {
    public final ChildJob mChild;

    public ChildJobHandle(ChildJob child) {
        this.mChild = child;
    }

    @Override 
    public final Job getParent() {
        return this.getJob();
    }

    @Override 
    public final boolean childCancelled(Throwable cause) {
        return this.getJob().childCancelled(cause);
    }

    public final boolean isScoped() {
        return true;
    }

    @Override 
    public final void invoke(Throwable cause) {
        this.mChild.parentCancelled(this.getJob());
    }
}
