package unnamed;

import kotlin.coroutines.Continuation;

// Stands in for the library class (not identified) whose suspend execute() CoroutineContinuation resumes.
public interface SuspendingAction {
    Object execute(Continuation<?> continuation);
}
