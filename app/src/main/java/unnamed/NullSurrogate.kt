package unnamed

// Stands in for kotlinx.coroutines' internal NULL symbol (kotlinx.coroutines.flow.internal.NullSurrogateKt).
object NullSurrogate {
    @JvmField
    val NULL = Any()
}
