package unnamed

/** The options of a notification search; AppSqlDriver.search passes them on and reads none. */
class SearchOptions
