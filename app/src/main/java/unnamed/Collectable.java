package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.coroutines.Continuation;

// Stands in for kotlinx.coroutines.channels.BufferedChannel, whose members that the channel copies call
// (receiveCatchingOnNoWaiterSuspend, receiveCatching$suspendImpl, sendersAndCloseStatus, closeCause) are
// private or synthetic.
public abstract class Collectable {
    public static final AtomicLongFieldUpdater<Collectable> updater = AtomicLongFieldUpdater.newUpdater(Collectable.class, "sendersAndCloseStatus");

    private volatile long sendersAndCloseStatus;

    public abstract Object collect(Object segment, int index, long r, Continuation<?> continuation);

    public abstract Throwable getException();

    public static Object collectStep(Collectable channel, Continuation<?> continuation) {
        throw new UnsupportedOperationException();
    }
}
