package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.coroutines.Continuation;

// Stands in for kotlinx.coroutines.channels.BufferedChannel, whose members that the channel copies call are
// private or synthetic: collect is its receiveCatchingOnNoWaiterSuspend, collectStep its receiveCatching$suspendImpl,
// updater the updater of sendersAndCloseStatus and getException its closeCause.
public abstract class Collectable {
    public static final AtomicLongFieldUpdater<Collectable> updater = AtomicLongFieldUpdater.newUpdater(Collectable.class, "sendersAndCloseStatus");

    private volatile long sendersAndCloseStatus;

    public abstract Object collect(Object segment, int index, long r, Continuation<?> continuation);

    public abstract Throwable getException();

    public static Object collectStep(Collectable channel, Continuation<?> continuation) {
        throw new UnsupportedOperationException();
    }
}
