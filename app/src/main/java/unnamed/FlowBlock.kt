package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

// Stands in for kotlinx.coroutines.flow.Flow in the continuation-passing form that RetryingFlow overrides.
interface FlowBlock {
    fun collect(sink: FlowCollector<Any?>, frame: Continuation<Any?>): Any?
}
