package unnamed

import java.util.concurrent.Callable

// Adapts a Kotlin function to a Callable.
class CallableAdapter<T>(private val block: () -> T, kind: Int) : Callable<T> {
    override fun call(): T = block()
}
