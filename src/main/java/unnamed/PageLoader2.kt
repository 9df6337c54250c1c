package unnamed

import com.mitetro.core.database.AppDatabase

suspend fun pageLoader2(database: AppDatabase, request: NotificationItem, visibility: Visibility) {
    val packageName = request.packageName
    val existingPolicy = database.ruleDao().find(packageName)
    val now = System.currentTimeMillis()
    // Every saved policy is muted; content is hidden only for PRIVATE, while summary and sub-text
    // always stay visible.
    val newPolicy = AppPolicy(
        packageName = packageName,
        appName = request.label,
        visibility = visibility.name,
        customMessage = null,
        showContent = visibility != Visibility.PRIVATE,
        showSummary = true,
        showSubText = true,
        groupKey = null,
        isMuted = true,
        updatedAt = now
    )

    // Replace the stored policy when one exists, otherwise add a new one
    if (existingPolicy != null) {
        database.ruleDao().update(newPolicy)
    } else {
        database.ruleDao().insert(newPolicy)
    }

    if (visibility == Visibility.PRIVATE) {
        // Reuses the same timestamp as the policy's updatedAt.
        database.notificationDao().save(now, packageName)
    }
}
