package unnamed

/** The file formats of the notifications export. */
enum class ExportFormat { CSV, JSON }
