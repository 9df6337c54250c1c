package unnamed

/** What a backup file holds. */
data class BackupData(
    @JvmField val notifications: List<NotificationRecord>,
    @JvmField val categories: List<UserCategory>,
    @JvmField val appPolicies: List<AppPolicy>,
    @JvmField val settings: Settings?,
)
