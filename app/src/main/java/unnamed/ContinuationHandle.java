/*
 * Stores one clause registered with a SelectImplementation: its key, handlers, idempotent value
 * and dispatcher object, plus a state slot and an index filled in later. dispose releases whatever
 * state holds, and invokeOnCancellation builds the cancellation callback from onCancellation.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.selects.SelectImplementation;

public final class ContinuationHandle {
    public final Object idempotent;
    public final Function3 onCancellation;
    public final Object dispatcher;
    public final Function3 resumeHandler;
    public final SelectImplementation owner;
    public final Object key;
    public final Function3 cancelHandler;
    public Object state;
    public int index;

    public ContinuationHandle(SelectImplementation owner, Object key, Function3 cancelHandler, Function3 resumeHandler, Object idempotent, Object dispatcher, Function3 onCancellation) {
        this.owner = owner;
        this.key = key;
        this.cancelHandler = cancelHandler;
        this.resumeHandler = resumeHandler;
        this.idempotent = idempotent;
        this.dispatcher = dispatcher;
        this.onCancellation = onCancellation;
        // index starts at -1 and is only passed on to a Segment in dispose.
        this.index = -1;
    }

    public final void dispose() {
        // A Segment state is cancelled at index in the owner's context, a DisposableHandle is
        // disposed, and null or any other state is left alone.
        Object obj = this.state;
        if (obj instanceof Segment) {
            ((Segment) obj).onCancellation(this.index, null, this.owner.getContext());
            return;
        }
        DisposableHandle dispatcherLoop = null;
        if (obj instanceof DisposableHandle) {
            dispatcherLoop = (DisposableHandle) obj;
        }
        if (dispatcherLoop != null) {
            dispatcherLoop.dispose();
        }
    }

    public final Function3 invokeOnCancellation(SelectImplementation selection, Object obj) {
        Function3 handler = this.onCancellation;
        // Without onCancellation this returns null; otherwise the handler receives the selection,
        // the idempotent value and obj, and its result must be a Function3.
        if (handler != null) {
            return (Function3) handler.invoke(selection, this.idempotent, obj);
        }
        return null;
    }
}
