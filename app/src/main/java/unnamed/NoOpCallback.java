package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A callback that does nothing, whatever it is handed: the detail screen passes it for the system
 * prompt's error and failed outcomes, after which the content simply stays masked.
 */
public final class NoOpCallback implements Function0<Unit>, Function1<Object, Unit>, Function2<Object, Object, Unit> {

    public NoOpCallback(byte kind) {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object value) {
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object first, Object second) {
        return Unit.INSTANCE;
    }
}
