package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

// Stands in for androidx.navigationevent's event processor, which tracks the event in progress (not among the build's libraries).
public abstract class QueueRouter {
    public Object pendingKey;
    public int pendingIndex;
    public PendingTask pendingTask;
    public MutableStateFlow store;

    public abstract PendingTask createTask(int direction);
}
