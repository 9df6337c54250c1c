package unnamed

/**
 * One row of a record list: a stored record plus the privacy mode of its app. The inbox, search
 * and category lists show the record; the app picker shows one row per app and toggles its mode.
 */
data class NotificationItem @JvmOverloads constructor(
    @JvmField val record: NotificationRecord,
    @JvmField val visibility: Visibility = visibilityOf(record),
) {
    val packageName: String get() = record.sourcePackage

    val label: String get() = record.sourceAppLabel ?: record.sourcePackage

    companion object {
        /** The same row with another privacy mode (the app picker's toggle). */
        @JvmStatic
        fun copyWithVisibility(item: NotificationItem, visibility: Visibility): NotificationItem =
            item.copy(visibility = visibility)

        /** The mode the record was stored under; an unknown name counts as FULL. */
        private fun visibilityOf(record: NotificationRecord): Visibility =
            Visibility.entries.firstOrNull { it.name == record.privacyMode } ?: Visibility.FULL
    }
}
