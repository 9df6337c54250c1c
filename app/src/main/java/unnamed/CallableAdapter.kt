package unnamed

import java.util.concurrent.Callable

// Stands in for the R8-merged lambda class that adapts a Kotlin function to a Callable.
class CallableAdapter<T>(private val block: () -> T, kind: Int) : Callable<T> {
    override fun call(): T = block()
}
