package unnamed

import kotlinx.coroutines.flow.FlowCollector
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.ConstraintsState.ConstraintsMet

class AwaitAllLambda {
    // Emits the first status that differs from the default one, or the default if none does.
    suspend fun invoke(scope: FlowCollector<ConstraintsState>, values: Array<ConstraintsState>) {
        // An empty array gives ConstraintsMet. Array order decides which status wins.
        val status = values.firstOrNull { it != ConstraintsMet } ?: ConstraintsMet
        scope.emit(status)
    }
}
