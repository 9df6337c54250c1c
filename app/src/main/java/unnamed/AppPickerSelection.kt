package unnamed

/** One choice in the app picker: the app's row and the mode it was switched to. */
data class AppPickerSelection(val item: NotificationItem, val visibility: Visibility)

/** Told by the app picker once a choice is stored. */
fun interface AppPickerListener {
    fun onSelectionApplied(selection: AppPickerSelection)
}
