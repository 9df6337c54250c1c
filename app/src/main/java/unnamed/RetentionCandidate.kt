package unnamed

/** What the retention run needs of a record that no flag keeps. */
data class RetentionCandidate(
    @JvmField val id: Long,
    @JvmField val sourcePackage: String,
    @JvmField val postedAtMs: Long,
    @JvmField val isSensitive: Boolean,
    @JvmField val retentionUntilMs: Long?,
)
