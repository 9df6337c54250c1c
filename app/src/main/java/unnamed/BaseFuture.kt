package unnamed

import java.util.concurrent.Future

// Stands in for AbstractResolvableFuture.getUninterruptibly (package-private): get() that rides out interrupts and restores the flag.
object BaseFuture {
    fun <V> getUninterruptibly(future: Future<V>): V {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
