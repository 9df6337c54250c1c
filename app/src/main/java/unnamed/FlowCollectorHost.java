package unnamed;

import kotlin.coroutines.Continuation;

// Stands in for the library class (not identified) whose suspend collect(a, b) CarouselSuspendContinuation resumes.
public interface FlowCollectorHost {
    Object collect(Object a, Object b, Continuation<?> continuation);
}
