package unnamed

/**
 * What the inbox shows: the refresh spinner, whether the app has notification access (the banner
 * shows without it), the rows of the current filter, whether there are any, and the selection.
 */
data class InboxState(
    @JvmField val isRefreshing: Boolean = false,
    @JvmField val hasAccess: Boolean = true,
    @JvmField val items: ArrayList<NotificationItem> = ArrayList(),
    @JvmField val hasItems: Boolean = false,
    @JvmField val selectedIds: Set<Long> = emptySet(),
    @JvmField val filter: InboxFilter = InboxFilter.ALL,
) {
    companion object {
        /**
         * The copy for Java callers: each set bit of mask keeps the current value (1 isRefreshing,
         * 2 hasAccess, 4 items, 8 hasItems, 16 selectedIds, 32 filter); 61 replaces only hasAccess.
         */
        @JvmStatic
        fun `copy$default`(
            state: InboxState,
            isRefreshing: Boolean,
            hasAccess: Boolean,
            items: ArrayList<NotificationItem>?,
            hasItems: Boolean,
            selectedIds: Set<Long>?,
            filter: InboxFilter?,
            mask: Int,
        ): InboxState = InboxState(
            if (mask and 1 != 0) state.isRefreshing else isRefreshing,
            if (mask and 2 != 0) state.hasAccess else hasAccess,
            if (mask and 4 != 0 || items == null) state.items else items,
            if (mask and 8 != 0) state.hasItems else hasItems,
            if (mask and 16 != 0 || selectedIds == null) state.selectedIds else selectedIds,
            if (mask and 32 != 0 || filter == null) state.filter else filter,
        )
    }
}
