package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * Method reference of arity 3 to Collectable.processResultSelectReceiveCatching.
 */
public final class SelectReceiveCatchingFunction extends MethodReference implements SuspendFunction3 {
    public static final SelectReceiveCatchingFunction instance = new SelectReceiveCatchingFunction(3, Collectable.class, "processResultSelectReceiveCatching", "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public SelectReceiveCatchingFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Collectable collectable = (Collectable) obj;
        AtomicLongFieldUpdater atomicLongFieldUpdater = Collectable.updater;
        // Throws NullPointerException when obj is null.
        collectable.getClass();
        // The closed-channel marker becomes a ClosedResult carrying the exception; any other value
        // is wrapped as is. obj2 is ignored.
        if (obj3 == ChannelSymbols.CHANNEL_CLOSED) {
            Throwable exception = collectable.getException();
            obj3 = new ClosedResult(exception);
        }
        return new Result(obj3);
    }
}
