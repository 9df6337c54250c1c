package unnamed

/**
 * What the detail screen's smart actions look for in a record's texts: a web link or map
 * coordinates to open, and a one-time code to copy.
 */
object LinkPatterns {
    /** A web link; its first non-blank group is the link without trailing punctuation. */
    @JvmField
    val URL_PATTERN = Regex("""(https?://[^\s<>"]*[^\s<>".,;:!?)'\]])|(www\.[^\s<>"]*[^\s<>".,;:!?)'\]])""")

    /** A latitude, longitude pair such as 48.8584, 2.2945; the whole match is the place. */
    @JvmField
    val GEO_PATTERN = Regex("""-?\d{1,2}\.\d{3,},\s?-?\d{1,3}\.\d{3,}""")

    /** A one-time code of 4 to 8 digits next to a word that names it; its first non-blank group is the code. */
    @JvmField
    val CODE_PATTERN = Regex("""(?i)(?:code|otp|passcode|pin)\D{0,20}?\b(\d{4,8})\b|\b(\d{4,8})\s+is\s+your""")
}
