package unnamed

/** The patterns of the notification search. */
object SearchPatterns {
    /** One search term: a run of letters and digits (what the full-text index keeps as a token). */
    @JvmField
    val TERM = Regex("[\\p{L}\\p{N}]+")
}
