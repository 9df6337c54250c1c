package unnamed

/**
 * Cleans captured text: bidirectional-override characters become "_" (so they show), other
 * control characters but line breaks and tabs are dropped, and lengths are capped.
 */
object TextSanitizer {
    @JvmField
    val bidiOverridePattern = Regex("[\\u202A-\\u202E\\u2066-\\u2069]")

    @JvmField
    val controlCharPattern = Regex("[\\p{Cc}&&[^\\n\\t]]")

    /** The text capped at 4096 characters, cleaned and trimmed; null stays null. */
    @JvmStatic
    fun clean(text: String?): String? =
        text?.take(4096)?.replace(bidiOverridePattern, "_")?.replace(controlCharPattern, "")?.trim()

    /** The text capped at max characters; null stays null. */
    @JvmStatic
    fun truncate(max: Int, text: String?): String? = text?.take(max)
}
