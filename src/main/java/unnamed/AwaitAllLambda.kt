package unnamed

import kotlinx.coroutines.flow.FlowCollector

class AwaitAllLambda {
    // Emits the first status that differs from the default one, or the default if none does.
    suspend fun invoke(scope: FlowCollector<Status>, values: Array<Status>) {
        // An empty array gives DefaultStatus. Array order decides which status wins.
        val status = values.firstOrNull { it != DefaultStatus } ?: DefaultStatus
        scope.emit(status)
    }
}
