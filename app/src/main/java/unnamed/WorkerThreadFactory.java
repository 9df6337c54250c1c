/*
 * Creates threads named with a prefix chosen at construction followed by a counter that starts at
 * 1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(0);
    public final boolean useWmPrefix;

    public WorkerThreadFactory(boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        runnable.getClass();
        // If useWmPrefix is true, use "WM.task-", else "androidx.work-"
        String prefix = useWmPrefix ? "WM.task-" : "androidx.work-";
        // incrementAndGet gives each thread a distinct number even with concurrent callers; e.g.
        // the third thread with useWmPrefix false is named androidx.work-3.
        return new Thread(runnable, prefix + threadCount.incrementAndGet());
    }
}
