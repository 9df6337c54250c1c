package unnamed

// Stands in for the WorkerWrapper.launch lambda that applies a resolution inside the transaction.
class ResolutionHandler(private val resolution: RunResolution, private val worker: WorkerRunHost) : () -> Boolean {
    override fun invoke(): Boolean = worker.resolve(resolution)
}
