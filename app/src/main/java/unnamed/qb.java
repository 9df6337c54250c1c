package unnamed;

import kotlin.coroutines.Continuation;

// Stands in for kotlin.coroutines.Continuation (the continuation that ResumeAction resumes).
public interface qb<T> extends Continuation<T> {
}
