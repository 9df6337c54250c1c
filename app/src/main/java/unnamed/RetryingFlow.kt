/*
 * Applies one of several flow operators, chosen by mode, to a collector, with action and upstream
 * holding that operator's inputs. Mode 0 collects action and then runs the upstream completion
 * function. Mode 1 runs the action start function before collecting upstream, and mode 2 collects
 * the action flow again while a retry predicate accepts each failure. Other modes wrap the sink in
 * a ViewUpdateCollector. Modes 0 to 2 keep their progress in a frame whose label names the pending
 * suspending call, and they pass the suspension marker back so the caller suspends too.
 */
package unnamed

import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetryingFlow(
	val action: Any?,
	val upstream: Any?,
	val mode: Byte
) : FlowBlock {

	/**
	 * Returns Unit when collection finishes, or the suspension marker when a call inside has
	 * suspended. Failures propagate, except where mode 2 catches them to retry.
	 */
	override fun collect(
		sink: FlowCollector<Any?>,
		frame: Continuation<Any?>
	): Any? {
		var current = sink
		val suspended: Any? = COROUTINE_SUSPENDED
		val upstream = this.upstream
		val action = this.action
		val done: Any? = Unit
		when (mode.toInt()) {
			0 -> {
				// In mode 0, action is another RetryingFlow collected straight into the sink.
				// upstream is run after it with a collector and the failure, or with null on
				// success.
				val onDone = upstream as Function3<FlowCollector<Any?>, Throwable?, Continuation<Any?>, Any?>
				// A set high bit in label marks a resumed frame; clearing it continues from the saved
				// label.
				val state: OnCompletionFrame = if (frame is OnCompletionFrame && (frame.label and Int.MIN_VALUE) != 0) {
					frame.label = frame.label - Int.MIN_VALUE
					frame
				} else {
					OnCompletionFrame(this, frame)
				}
				val result = state.result
				val label = state.label
				lateinit var safeSink: SafeSink
				released@ do {
					var flag: Int
					collected@ do {
						val failure: Throwable
						if (label != 0) {
							if (label != 1) {
								if (label == 2) {
									// Label 2 means the completion action ran after a failure. The
									// saved cause is rethrown, unless the action itself failed, in
									// which case throwOnFailure throws that error first.
									val cause = state.saved as Throwable
									ResultChecks.throwOnFailure(result)
									throw cause
								}
								if (label == 3) {
									// Label 3 means the completion action ran after success. The
									// safe sink is released on failure here, or after the break on
									// success.
									safeSink = state.saved as SafeSink
									try {
										ResultChecks.throwOnFailure(result)
										break@released
									} catch (e: Throwable) {
										safeSink.release()
										throw e
									}
								}
								throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
							}
							// Label 1 means the collection of action has finished after
							// suspending. Success goes on to the completion step with a SafeSink,
							// and failure to the failed one.
							flag = state.flag
							current = state.collector
							try {
								ResultChecks.throwOnFailure(result)
								break@collected
							} catch (e: Throwable) {
								failure = e
							}
						} else {
							ResultChecks.throwOnFailure(result)
							try {
								val inner = action as RetryingFlow
								state.collector = sink
								state.flag = 0
								state.label = 1
								if (inner.collect(sink, state) === suspended) return suspended
								flag = 0
								break@collected
							} catch (e: Throwable) {
								failure = e
								flag = 0
							}
						}
						// The upstream failed: run the completion action with the cause, then rethrow it.
						val failedSink = FailedSink(failure)
						state.collector = null
						state.saved = failure
						state.flag = flag
						state.label = 2
						// invokeSafely gets the frame with label 2, so a completion action that
						// suspends resumes at the branch that rethrows the cause.
						if (Completions.invokeSafely(failedSink, onDone, failure, state) !== suspended) {
							throw failure
						}
						return suspended
					} while (false)
					safeSink = SafeSink(current, Objects.requireNonNull(state.context))
					val completed: Any?
					try {
						state.collector = null
						state.saved = safeSink
						state.flag = flag
						state.label = 3
						completed = onDone.invoke(safeSink, null, state)
					} catch (e: Throwable) {
						safeSink.release()
						throw e
					}
					if (completed === suspended) return suspended
				} while (false)
				safeSink.release()
				return done
			}
			1 -> {
				// In mode 1, action is the start function, given a SafeSink, and upstream is the
				// FlowBlock collected afterwards.
				val state: OnStartFrame = if (frame is OnStartFrame && (frame.label and Int.MIN_VALUE) != 0) {
					frame.label = frame.label - Int.MIN_VALUE
					frame
				} else {
					OnStartFrame(this, frame)
				}
				val result = state.result
				val label = state.label
				var flag: Int
				var safeSink: SafeSink
				started@ do {
					if (label != 0) {
						if (label != 1) {
							if (label == 2) {
								ResultChecks.throwOnFailure(result)
								return done
							}
							throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
						}
						flag = state.flag
						// Label 1 restores the start function's safe sink, so it can be released
						// either after success or on failure.
						safeSink = state.saved
						current = state.collector
						try {
							ResultChecks.throwOnFailure(result)
							break@started
						} catch (e: Throwable) {
							safeSink.release()
							throw e
						}
					}
					ResultChecks.throwOnFailure(result)
					safeSink = SafeSink(sink, Objects.requireNonNull(state.context))
					val started: Any?
					try {
						val start = action as Function2<FlowCollector<Any?>, Continuation<Any?>, Any?>
						state.collector = sink
						state.saved = safeSink
						state.flag = 0
						state.label = 1
						started = start.invoke(safeSink, state)
					} catch (e: Throwable) {
						safeSink.release()
						throw e
					}
					if (started === suspended) return suspended
					flag = 0
				} while (false)
				// The safe sink is released before upstream starts. Upstream is collected into the
				// original collector, not the wrapped one.
				safeSink.release()
				val next = upstream as FlowBlock
				state.collector = null
				state.saved = null
				state.flag = flag
				// Label 2 means only the upstream collection is left, so a resume there checks the
				// result and returns Unit.
				state.label = 2
				if (next.collect(current, state) === suspended) return suspended
				return done
			}
			2 -> {
				// In mode 2, action is the flow collected again after each accepted failure.
				// attempt counts the retries granted so far and starts at 0.
				val state: RetryWhenFrame = if (frame is RetryWhenFrame && (frame.label and Int.MIN_VALUE) != 0) {
					frame.label = frame.label - Int.MIN_VALUE
					frame
				} else {
					RetryWhenFrame(this, frame)
				}
				var result: Any? = state.result
				val label = state.label
				var cause: Throwable?
				var retried: Int
				var flag: Int
				var attempt: Long
				collecting@ do {
					if (label != 0) {
						if (label == 1) {
							retried = state.retried
							attempt = state.attempt
							flag = state.flag
							current = state.collector
							ResultChecks.throwOnFailure(result)
							break@collecting
						}
						if (label != 2) {
							throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
						}
						// Label 2 means the predicate suspended and has answered: false rethrows
						// the saved cause, and true moves on to the next attempt.
						val previousAttempt = state.attempt
						flag = state.flag
						cause = state.saved
						current = state.collector
						ResultChecks.throwOnFailure(result)
						if (!(result as Boolean)) {
							throw cause!!
						}
						attempt = previousAttempt + 1L
					} else {
						ResultChecks.throwOnFailure(result)
						attempt = 0L
						flag = 0
					}
					val source = action as Flow<Any?>
					state.collector = current
					state.saved = null
					state.flag = flag
					state.attempt = attempt
					state.retried = 0
					state.label = 1
					// Label 1 is set before collecting, so a suspended collection resumes above
					// with attempt and flag read back.
					val outcome = FlowCatching.collectCatching(source, current, state)
					if (outcome === suspended) return suspended
					result = outcome
					retried = 0
				} while (false)
				// Each collection yields the caught failure or null; the predicate decides whether to collect again.
				while (true) {
					cause = result as Throwable?
					if (cause != null) {
						state.collector = current
						state.saved = cause
						state.flag = flag
						state.attempt = attempt
						state.retried = retried
						state.label = 2
						// For example, a flow that fails twice and then completes asks the
						// predicate with attempts 0 and 1. If both answers are true, Unit is
						// returned after the third collection.
						val predicate = RetryPredicate(4, state)
						predicate.cause = cause
						predicate.attempt = attempt
						val decision = predicate.evaluate(done)
						if (decision === suspended) return suspended
						if (!(decision as Boolean)) {
							break
						}
						attempt += 1L
						retried = 1
					}
					// retried stays 0 when the last collection completed without a failure, which
					// ends the operator.
					if (retried == 0) {
						return done
					}
					val source = action as Flow<Any?>
					state.collector = current
					state.saved = null
					state.flag = flag
					state.attempt = attempt
					state.retried = 0
					state.label = 1
					val outcome = FlowCatching.collectCatching(source, current, state)
					if (outcome === suspended) return suspended
					result = outcome
					retried = 0
				}
				// Reached only when the predicate refuses a retry; the last failure is rethrown.
				throw cause!!
			}
			3 -> {
				// The sink is wrapped so values pass through a ViewUpdateCollector built with upstream;
				// the suspension marker is passed back unchanged.
				val outcome = (action as FlowBlock).collect(ViewUpdateCollector(sink, upstream as suspend (Any?) -> Unit, 1), frame)
				return if (outcome === suspended) outcome else done
			}
			else -> {
				// Other modes wrap the sink the same way, with upstream as a string array and 3 as
				// the last argument.
				val outcome = (action as FlowBlock).collect(ViewUpdateCollector(sink, upstream as Array<String>, 3), frame)
				return if (outcome === suspended) outcome else done
			}
		}
	}
}
