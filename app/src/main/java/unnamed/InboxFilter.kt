package unnamed

/** The inbox chips: which records the list shows. */
enum class InboxFilter { ALL, IMPORTANT, LATER, ARCHIVE }
