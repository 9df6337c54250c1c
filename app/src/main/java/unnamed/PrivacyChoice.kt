package unnamed

import com.mitetro.core.database.AppDatabase

suspend fun savePrivacyChoice(database: AppDatabase, item: NotificationItem, visibility: Visibility) {
    val packageName = item.packageName
    val existingPolicy = database.appPolicyDao().findByPackage(packageName)
    val now = System.currentTimeMillis()
    // Every saved policy is marked as the user's; only a FULL app's records are searchable, while
    // previews and statistics stay on.
    val newPolicy = AppPolicy(
        sourcePackage = packageName,
        displayName = item.label,
        privacyMode = visibility.name,
        retentionPolicyId = null,
        searchEnabled = visibility != Visibility.PRIVATE,
        previewEnabled = true,
        statsEnabled = true,
        sensitiveDefault = null,
        userModified = true,
        updatedAtMs = now
    )

    // Replace the stored policy when one exists, otherwise add a new one
    if (existingPolicy != null) {
        database.appPolicyDao().update(newPolicy)
    } else {
        database.appPolicyDao().insert(newPolicy)
    }

    if (visibility == Visibility.PRIVATE) {
        // Reuses the same timestamp as the policy's updatedAt.
        database.notificationDao().markPackagePrivate(now, packageName)
    }
}
