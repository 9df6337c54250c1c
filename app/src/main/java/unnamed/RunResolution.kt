package unnamed

// Stands in for WorkManager's package-private WorkerWrapper.Resolution.
sealed class RunResolution

// Stands in for WorkerWrapper.Resolution.Failed.
class FailedResolution : RunResolution()

// Stands in for WorkerWrapper.Resolution.ResetWorkerStatus.
class StoppedResolution(val reason: Int) : RunResolution()
