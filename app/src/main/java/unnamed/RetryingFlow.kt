package unnamed

import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ResultChecks as Results

/**
 * mode selects the behaviour in collect, and action and upstream are cast to a different type in
 * each mode.
 */
class RetryingFlow(
	val action: Any?,
	val upstream: Any?,
	val mode: Byte
) : FlowBlock {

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
				val onDone = upstream as Function3<FlowCollector<Any?>, Throwable?, Continuation<Any?>, Any?>
				// A set high bit in f marks a resumed frame; clearing it continues from the saved
				// label.
				val state: ur = if (frame is ur && (frame.f and Int.MIN_VALUE) != 0) {
					frame.f = frame.f - Int.MIN_VALUE
					frame
				} else {
					ur(this, frame)
				}
				val result = state.e
				val label = state.f
				lateinit var safeSink: SafeSink
				released@ do {
					var flag: Int
					collected@ do {
						val failure: Throwable
						if (label != 0) {
							if (label != 1) {
								if (label == 2) {
									val cause = state.i as Throwable
									Results.throwOnFailure(result)
									throw cause
								}
								if (label == 3) {
									safeSink = state.i as SafeSink
									try {
										Results.throwOnFailure(result)
										break@released
									} catch (e: Throwable) {
										safeSink.release()
										throw e
									}
								}
								throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
								return null
							}
							flag = state.j
							current = state.h
							try {
								Results.throwOnFailure(result)
								break@collected
							} catch (e: Throwable) {
								failure = e
							}
						} else {
							Results.throwOnFailure(result)
							try {
								val inner = action as RetryingFlow
								state.h = sink
								state.j = 0
								state.f = 1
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
						state.h = null
						state.i = failure
						state.j = flag
						state.f = 2
						if (Completions.invokeSafely(failedSink, onDone, failure, state) !== suspended) {
							throw failure
						}
						return suspended
					} while (false)
					// On success the completion action gets a SafeSink and a null cause; the
					// SafeSink is released on every path, including when the action throws.
					safeSink = SafeSink(current, Objects.requireNonNull(state.c))
					val completed: Any?
					try {
						state.h = null
						state.i = safeSink
						state.j = flag
						state.f = 3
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
				val state: wr = if (frame is wr && (frame.f and Int.MIN_VALUE) != 0) {
					frame.f = frame.f - Int.MIN_VALUE
					frame
				} else {
					wr(this, frame)
				}
				val result = state.e
				val label = state.f
				var flag: Int
				var safeSink: SafeSink
				started@ do {
					if (label != 0) {
						if (label != 1) {
							if (label == 2) {
								Results.throwOnFailure(result)
								return done
							}
							throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
							return null
						}
						flag = state.j
						safeSink = state.i
						current = state.h
						try {
							Results.throwOnFailure(result)
							break@started
						} catch (e: Throwable) {
							safeSink.release()
							throw e
						}
					}
					Results.throwOnFailure(result)
					// The start action emits through a SafeSink that is released before upstream
					// is collected into the original sink.
					safeSink = SafeSink(sink, Objects.requireNonNull(state.c))
					val started: Any?
					try {
						val start = action as Function2<FlowCollector<Any?>, Continuation<Any?>, Any?>
						state.h = sink
						state.i = safeSink
						state.j = 0
						state.f = 1
						started = start.invoke(safeSink, state)
					} catch (e: Throwable) {
						safeSink.release()
						throw e
					}
					if (started === suspended) return suspended
					flag = 0
				} while (false)
				safeSink.release()
				val next = upstream as FlowBlock
				state.h = null
				state.i = null
				state.j = flag
				state.f = 2
				if (next.collect(current, state) === suspended) return suspended
				return done
			}
			2 -> {
				val state: zr = if (frame is zr && (frame.f and Int.MIN_VALUE) != 0) {
					frame.f = frame.f - Int.MIN_VALUE
					frame
				} else {
					zr(this, frame)
				}
				var result: Any? = state.e
				val label = state.f
				var cause: Throwable?
				var retried: Int
				var flag: Int
				var attempt: Long
				collecting@ do {
					if (label != 0) {
						if (label == 1) {
							retried = state.k
							attempt = state.l
							flag = state.j
							current = state.h
							Results.throwOnFailure(result)
							break@collecting
						}
						if (label != 2) {
							throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
							return null
						}
						// Label 2 resumes with the predicate's answer: false rethrows the cause,
						// true collects again with the next attempt number.
						val previousAttempt = state.l
						flag = state.j
						cause = state.i
						current = state.h
						Results.throwOnFailure(result)
						if (!(result as Boolean)) {
							throw cause!!
						}
						attempt = previousAttempt + 1L
						if (1 == 0) {
							return done
						}
					} else {
						Results.throwOnFailure(result)
						// Attempts count from 0. If collection fails twice and then succeeds, the
						// predicate sees attempts 0 and 1 and the third collection ends the loop.
						attempt = 0L
						flag = 0
					}
					val source = action as Flow<Any?>
					state.h = current
					state.i = null
					state.j = flag
					state.l = attempt
					state.k = 0
					state.f = 1
					val outcome = FlowCatching.collectCatching(source, current, state)
					if (outcome === suspended) return suspended
					result = outcome
					retried = 0
				} while (false)
				// Each collection yields the caught failure or null; the predicate decides whether to collect again.
				while (true) {
					cause = result as Throwable?
					if (cause != null) {
						state.h = current
						state.i = cause
						state.j = flag
						state.l = attempt
						state.k = retried
						state.f = 2
						val attemptValue = attempt
						val predicate = RetryPredicate(4, state)
						predicate.cause = cause
						predicate.attempt = attemptValue
						val decision = predicate.evaluate(done)
						if (decision === suspended) return suspended
						if (!(decision as Boolean)) {
							break
						}
						attempt += 1L
						retried = 1
					}
					if (retried == 0) {
						return done
					}
					val source = action as Flow<Any?>
					state.h = current
					state.i = null
					state.j = flag
					state.l = attempt
					state.k = 0
					state.f = 1
					val outcome = FlowCatching.collectCatching(source, current, state)
					if (outcome === suspended) return suspended
					result = outcome
					retried = 0
				}
				throw cause!!
			}
			3 -> {
				// The sink is wrapped so values pass through a ViewUpdateCollector built with upstream;
				// the suspension marker is passed back unchanged.
				val outcome = (action as FlowBlock).collect(ViewUpdateCollector(sink, upstream as suspend (Any?) -> Unit, 1), frame)
				return if (outcome === suspended) outcome else done
			}
			else -> {
				val outcome = (action as FlowBlock).collect(ViewUpdateCollector(sink, upstream as Array<String>, 3), frame)
				return if (outcome === suspended) outcome else done
			}
		}
	}
}
