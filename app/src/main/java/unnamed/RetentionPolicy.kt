package unnamed

/** A retention policy: a row of retention_policies; durationMs null keeps forever. */
data class RetentionPolicy(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val durationMs: Long?,
    @JvmField val preserveImportant: Boolean,
    @JvmField val preserveLater: Boolean,
    @JvmField val deleteRevisionsAfterMs: Long?,
)
