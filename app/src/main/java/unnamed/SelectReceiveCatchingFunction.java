/*
 * Function reference to Collectable.processResultSelectReceiveCatching that wraps a received value
 * in a ChannelResultBox and ignores its second argument. When the value is the channel's closed
 * marker, it is first replaced by ChannelResult.Closed carrying the collectable's exception, so
 * callers get a closed result instead of the marker. Any other value is boxed unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.channels.ChannelResult;

public final class SelectReceiveCatchingFunction extends FunctionReferenceImpl implements Function3 {
    /**
     * A single shared instance; it holds no per-call state.
     */
    public static final SelectReceiveCatchingFunction instance = new SelectReceiveCatchingFunction(3, Collectable.class, "processResultSelectReceiveCatching", "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public SelectReceiveCatchingFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Collectable collectable = (Collectable) obj;
        // Throws NullPointerException if the first argument is null.
        collectable.getClass();
        if (obj3 == BufferedChannelKt.getCHANNEL_CLOSED()) {
            Throwable exception = collectable.getException();
            obj3 = new ChannelResult.Closed(exception);
        }
        return new ChannelResultBox(obj3);
    }
}
