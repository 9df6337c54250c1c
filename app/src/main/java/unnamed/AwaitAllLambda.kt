package unnamed

import kotlinx.coroutines.flow.FlowCollector
import androidx.work.impl.constraints.ConstraintsState as Status
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet as DefaultStatus

class AwaitAllLambda {
    // Emits the first status that differs from the default one, or the default if none does.
    suspend fun invoke(scope: FlowCollector<Status>, values: Array<Status>) {
        // An empty array gives DefaultStatus. Array order decides which status wins.
        val status = values.firstOrNull { it != DefaultStatus } ?: DefaultStatus
        scope.emit(status)
    }
}
