package unnamed

import androidx.work.impl.utils.taskexecutor.TaskExecutor

// Stands in for WorkManager's WorkForegroundUpdater, whose task executor is private.
class ForegroundUpdater(val taskExecutor: TaskExecutor)
