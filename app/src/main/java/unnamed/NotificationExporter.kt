/*
 * Serialises notification records to a caller-supplied stream as JSON or CSV, with both formats
 * using UTF-8 and the shared ISO timestamp format. writeJson builds the whole array in memory from
 * a ready list. streamNotifications instead pulls pages from a loader and writes each page before
 * asking for the next, so memory stays bounded by one page. Neither method closes the stream; the
 * caller owns it.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NotificationExporter {

    /**
     * A single shared formatter using the JVM default time zone; XXX writes the offset as, for
     * example, +02:00 or Z.
     */
    @JvmField
    val isoFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)

    // Wraps a CSV field in quotes and doubles any quotes inside it.
    @JvmStatic
    fun quoteCsv(value: String): String = "\"${value.replace("\"", "\"\"")}\""

    /**
     * Nullable fields passed to JSONObject.put with a null value are left out of that object
     * rather than written as null.
     */
    @JvmStatic
    fun writeJson(items: List<NotificationRecord>, outputStream: OutputStream) {
        val jsonArray = JSONArray().apply {
            items.forEach { item ->
                val obj = JSONObject()
                val postedAt = isoFormat.format(Date(item.postedAtMs))
                obj.put("postedAt", postedAt)
                obj.put("appPackage", item.sourcePackage)
                obj.put("appLabel", item.sourceAppLabel)
                obj.put("title", item.title)
                obj.put("text", item.text)
                obj.put("bigText", item.bigText)
                obj.put("subText", item.subText)
                obj.put("category", item.category)
                obj.put("privacyMode", item.privacyMode)
                obj.put("sensitiveClass", item.sensitiveClass)
                obj.put("isImportant", item.isImportant)
                obj.put("isLater", item.isLater)
                obj.put("isArchived", item.isArchived)
                obj.put("isRead", item.isRead)
                put(obj)
            }
        }
        // Indents by two spaces per level, so this output is pretty-printed, unlike the compact
        // objects that streamNotifications writes.
        outputStream.write(jsonArray.toString(2).toByteArray(Charsets.UTF_8))
    }

    // Loads the records in pages of 500 until a page comes back short or empty.
    suspend fun streamNotifications(
        loader: suspend (limit: Int, offset: Int) -> List<NotificationRecord>,
        format: ExportFormat,
        outputStream: OutputStream
    ) {
        when (format) {
            ExportFormat.CSV -> {
                val writer = OutputStreamWriter(outputStream, Charsets.UTF_8)
                // Column order here must match the order of values in the row array below.
                val header = arrayOf(
                    "posted_at", "app_package", "app_label", "title", "text",
                    "big_text", "sub_text", "category", "privacy_mode", "sensitive_class",
                    "is_important", "is_later", "is_archived", "is_read"
                ).joinToString(",") { value -> value }
                writer.append(header).append("\r\n")
                var offset = 0
                while (true) {
                    val pageItems = loader(500, offset)
                    if (pageItems.isEmpty()) break
                    for (item in pageItems) {
                        // Every field is quoted, including booleans, and null text becomes an
                        // empty quoted field, so a missing title is written as "".
                        val row = arrayOf(
                            isoFormat.format(Date(item.postedAtMs)),
                            item.sourcePackage,
                            item.sourceAppLabel ?: "",
                            item.title ?: "",
                            item.text ?: "",
                            item.bigText ?: "",
                            item.subText ?: "",
                            item.category ?: "",
                            item.privacyMode,
                            item.sensitiveClass ?: "",
                            item.isImportant.toString(),
                            item.isLater.toString(),
                            item.isArchived.toString(),
                            item.isRead.toString()
                        ).joinToString(",") { v -> quoteCsv(v) }
                        writer.append(row).append("\r\n")
                    }
                    // Flushing per page pushes each page's bytes to the stream before the next
                    // loader call suspends.
                    writer.flush()
                    // With 1200 records, the pages hold 500, 500 and 200 records, and the short
                    // third page ends the loop without a fourth query. With exactly 1000 records,
                    // a third call at offset 1000 returns empty and stops at the isEmpty check.
                    if (pageItems.size < 500) break
                    offset += pageItems.size
                }
                writer.flush()
            }
            ExportFormat.JSON -> {
                val writer = OutputStreamWriter(outputStream, Charsets.UTF_8)
                writer.append("[")
                // Tracks the first record across all pages, so commas go only between objects;
                // zero records produce "[]".
                var first = true
                var offset = 0
                while (true) {
                    val pageItems = loader(500, offset)
                    if (pageItems.isEmpty()) break
                    for (item in pageItems) {
                        if (!first) {
                            writer.append(",")
                        }
                        val obj = JSONObject()
                        val postedAt = isoFormat.format(Date(item.postedAtMs))
                        obj.put("postedAt", postedAt)
                        obj.put("appPackage", item.sourcePackage)
                        obj.put("appLabel", item.sourceAppLabel)
                        obj.put("title", item.title)
                        obj.put("text", item.text)
                        obj.put("bigText", item.bigText)
                        obj.put("subText", item.subText)
                        obj.put("category", item.category)
                        obj.put("privacyMode", item.privacyMode)
                        obj.put("sensitiveClass", item.sensitiveClass)
                        obj.put("isImportant", item.isImportant)
                        obj.put("isLater", item.isLater)
                        obj.put("isArchived", item.isArchived)
                        obj.put("isRead", item.isRead)
                        // Each object is written compactly and the whole array is never held in
                        // memory.
                        writer.append(obj.toString())
                        first = false
                    }
                    writer.flush()
                    if (pageItems.size < 500) break
                    offset += pageItems.size
                }
                writer.append("]")
                writer.flush()
            }
        }
    }
}
