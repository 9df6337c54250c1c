package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stands in for emoji2's BackgroundDefaultLoader load task, whose font lookup is package-private:
 * it reports that no font was found and stops the executor.
 */
public final class InitTask implements Runnable {
    private final EmojiCompat.MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public InitTask(NotificationRecordFactory loader, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor, byte kind) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            callback.onFailed(new UnsupportedOperationException("No emoji font is available"));
        } finally {
            executor.shutdown();
        }
    }
}
