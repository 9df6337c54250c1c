package unnamed

/** The app settings carried by a backup. */
data class Settings(@JvmField val retentionDays: Int, @JvmField val autolockTimeoutMs: Long)
