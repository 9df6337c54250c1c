package unnamed

/** The per-app policy: a row of app_policies; privacyMode is a Visibility name. */
data class AppPolicy(
    @JvmField val sourcePackage: String,
    @JvmField val displayName: String?,
    @JvmField val privacyMode: String,
    @JvmField val retentionPolicyId: String?,
    @JvmField val searchEnabled: Boolean,
    @JvmField val previewEnabled: Boolean,
    @JvmField val statsEnabled: Boolean,
    @JvmField val sensitiveDefault: String?,
    @JvmField val userModified: Boolean,
    @JvmField val updatedAtMs: Long,
)
