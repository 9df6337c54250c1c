/*
 * Parses a JSON array from a stream and turns each element, in array order, into a
 * NotificationRecord. A single clock reading gives every record its created and updated times, and
 * it also fills any missing or unreadable postedAt. The key hash, notification id and tag stay
 * null, so NotificationRepository.insert would never look these records up by key hash.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/**
 * Reads what NotificationExporter.writeJson writes (an array of exported notifications) back into
 * new records: each gets a new uuid, keeps its flags, and is searchable.
 */
object NotificationJsonReader {

    @JvmStatic
    fun readJson(inputStream: InputStream): ArrayList<NotificationRecord> {
        // The whole stream is read into memory first, and input that is not a JSON array makes
        // JSONArray throw.
        val array = JSONArray(inputStream.readBytes().toString(Charsets.UTF_8))
        val now = System.currentTimeMillis()
        val records = ArrayList<NotificationRecord>(array.length())
        for (index in 0 until array.length()) {
            // getJSONObject throws on an element that is not an object, so one bad element ends
            // the read and no list is returned.
            records.add(toRecord(array.getJSONObject(index), now))
        }
        return records
    }

    private fun toRecord(item: JSONObject, now: Long): NotificationRecord {
        val postedAt = item.stringOrNull("postedAt")?.let { parseTime(it) } ?: now
        // This value also sets isSensitive: any non-null class marks the record sensitive.
        val sensitiveClass = item.stringOrNull("sensitiveClass")
        // appPackage is read with getString, which throws when the key is absent, while optBoolean
        // gives false for a missing flag.
        return NotificationRecord(
            recordUuid = UUID.randomUUID().toString(),
            sourcePackage = item.getString("appPackage"),
            sourceAppLabel = item.stringOrNull("appLabel"),
            notificationKeyHash = null,
            sourceNotificationId = null,
            sourceTag = null,
            postedAtMs = postedAt,
            firstSeenAtMs = postedAt,
            lastUpdatedAtMs = postedAt,
            title = item.stringOrNull("title"),
            text = item.stringOrNull("text"),
            bigText = item.stringOrNull("bigText"),
            subText = item.stringOrNull("subText"),
            summaryText = null,
            category = item.stringOrNull("category"),
            channelId = null,
            groupKeyHash = null,
            isOngoing = false,
            isClearable = true,
            sourceVisibility = null,
            importance = null,
            privacyMode = item.stringOrNull("privacyMode") ?: Visibility.FULL.name,
            sensitiveClass = sensitiveClass,
            isSensitive = sensitiveClass != null,
            isSearchable = true,
            isRead = item.optBoolean("isRead"),
            isImportant = item.optBoolean("isImportant"),
            isArchived = item.optBoolean("isArchived"),
            isLater = item.optBoolean("isLater"),
            contentHash = null,
            revisionNo = 1,
            createdAtMs = now,
            updatedAtMs = now,
        )
    }

    /** The export's time format; an unreadable time gives null. */
    private fun parseTime(text: String): Long? =
        try {
            // XXX reads an offset such as Z or +02:00. parse accepts text that starts with a match
            // and ignores whatever follows it.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(text)?.time
        } catch (e: ParseException) {
            null
        }

    /**
     * isNull is true for an absent key as well as for JSON null, so both come back as null.
     */
    private fun JSONObject.stringOrNull(name: String): String? =
        if (isNull(name)) null else getString(name)
}
