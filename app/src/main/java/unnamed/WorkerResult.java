package unnamed;

// Stands in for androidx.work.ListenableWorker.Result, whose constructor is package-private.
public abstract class WorkerResult {
}
