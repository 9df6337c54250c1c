package unnamed

/** An app's privacy mode; its name is what app_policies and notification_records store. */
enum class Visibility { FULL, PRIVATE, IGNORE }
