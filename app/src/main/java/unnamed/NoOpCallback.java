package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback that does nothing: the detail screen passes it for the system prompt's error and
 * failed outcomes, after which the content simply stays masked.
 */
public final class NoOpCallback implements Function0<Unit> {

    public NoOpCallback(byte kind) {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
