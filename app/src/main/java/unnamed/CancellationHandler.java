package unnamed;

import kotlinx.coroutines.CancelHandler;

// Stands in for kotlinx.coroutines.CancelHandler (the cancelHandler of CompletedResult).
public interface CancellationHandler extends CancelHandler {
}
