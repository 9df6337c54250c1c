/*
 * Runs one notification search against a SQLite connection and returns the matching rows as a list
 * of NotificationRecord objects. The constructor used fixes the mode: mode 0 matches queryText
 * against the full-text table notification_records_fts, and mode 1 applies queryText as a LIKE
 * pattern to four text columns. invoke prepares the statement, binds every placeholder in order,
 * resolves column positions by name, builds one record per row and closes the statement in a
 * finally block. Both modes apply the same filters: searchable rows only, optional sensitivity and
 * importance gates, an inclusive posted-time range, newest first, and at most 200 rows.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * As a Function1 it is called with one argument, which must be a SQLiteConnection; anything else
 * makes the cast in invoke throw ClassCastException.
 */
public final class NotificationSearchQuery implements Function1 {
    /**
     * 0 selects the full-text branch. The second constructor sets 1, which takes the default LIKE
     * branch, as any value other than 0 would.
     */
    public final byte mode;
    /**
     * Bound to a CASE test that compares with exactly 1: 1 admits sensitive rows too, and any
     * other value, e.g. 0 or 2, keeps only rows with is_sensitive = 0.
     */
    public final int includeSensitive;
    /**
     * Also compared with exactly 1: 1 keeps only rows with is_important = 1, and any other value
     * applies no importance filter.
     */
    public final int importantOnly;
    /**
     * Lower bound of an inclusive BETWEEN on posted_at_ms. If it is greater than postedBeforeMs,
     * no row can match and the list comes back empty.
     */
    public final long postedAfterMs;
    /**
     * Inclusive upper bound; e.g. 1000 and 2000 admit rows posted at exactly 1000 or 2000.
     */
    public final long postedBeforeMs;
    /**
     * Used verbatim in both modes, as an FTS MATCH expression in mode 0 and as a LIKE pattern in
     * mode 1, so any wildcard, escape or FTS syntax must already be in the string.
     */
    public final String queryText;

    // --- FTS MATCH constructor (mode 0) ---
    public NotificationSearchQuery(String queryText, int includeSensitive, int importantOnly, long postedAfterMs, long postedBeforeMs) {
        // The fields match those of the other constructor and only the parameter order differs.
        // Putting queryText first is what selects the full-text mode.
        this.mode = 0;
        this.queryText = queryText;
        this.includeSensitive = includeSensitive;
        this.importantOnly = importantOnly;
        this.postedAfterMs = postedAfterMs;
        this.postedBeforeMs = postedBeforeMs;
    }

    // --- LIKE-based constructor (mode 1) ---
    public NotificationSearchQuery(int includeSensitive, int importantOnly, long postedAfterMs, long postedBeforeMs, String queryText) {
        // queryText comes last here. Java picks the overload by argument types, so moving the
        // String argument silently switches the search mode.
        this.mode = 1;
        this.includeSensitive = includeSensitive;
        this.importantOnly = importantOnly;
        this.postedAfterMs = postedAfterMs;
        this.postedBeforeMs = postedBeforeMs;
        this.queryText = queryText;
    }

    @Override
    public Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // r.* returns only notification_records columns, so the name lookups below find
                // the same columns as in the LIKE branch. The join keeps only rows whose id equals
                // a docid in the FTS table, so a row absent from that index is never returned.
                SQLiteStatement stmt = db.prepare("SELECT r.* FROM notification_records r JOIN notification_records_fts fts ON r.id == fts.docid WHERE notification_records_fts MATCH ? AND r.is_searchable = 1 AND (CASE WHEN ? = 1 THEN 1 ELSE r.is_sensitive = 0 END) AND (CASE WHEN ? = 1 THEN r.is_important = 1 ELSE 1 END) AND (? IS NULL OR r.source_package = ?) AND (? IS NULL OR r.sensitive_class = ?) AND r.posted_at_ms BETWEEN ? AND ? ORDER BY r.posted_at_ms DESC LIMIT ?");
                try {
                    // Placeholder 1 is the MATCH operand, and a string that is not valid FTS query
                    // syntax makes SQLite report an error.
                    stmt.bindText(1, queryText);
                    // Placeholders 2 and 3 feed the CASE gates; binding them as longs makes the =
                    // 1 tests integer comparisons.
                    stmt.bindLong(2, includeSensitive);
                    stmt.bindLong(3, importantOnly);
                    // Placeholders 4-5 are the package pair and 6-7 the sensitive-class pair. With
                    // both halves NULL each "? IS NULL" test is true, so neither filter restricts
                    // the results.
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    // Placeholders 8 and 9 bound the BETWEEN, lower first; swapping them yields no
                    // rows.
                    stmt.bindLong(8, postedAfterMs);
                    stmt.bindLong(9, postedBeforeMs);
                    // Caps the result at 200 rows. Because rows are ordered newest first, the 200
                    // most recent matches are kept.
                    stmt.bindLong(10, 200L);

                    // Each lookup finds a column position by name in this statement's result and
                    // throws if the name is absent, so a renamed or dropped column fails here
                    // before any row is read.
                    int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                    int recUuid = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "record_uuid");
                    int pkg = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "source_package");
                    int appLabel = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "source_app_label");
                    int keyHash = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "notification_key_hash");
                    int srcId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "source_notification_id");
                    int srcTag = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "source_tag");
                    int postedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "posted_at_ms");
                    int firstSeen = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "first_seen_at_ms");
                    int lastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "last_updated_at_ms");
                    int removedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "removed_at_ms");
                    int title = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "title");
                    int text = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "text");
                    int bigText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "big_text");
                    int subText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sub_text");
                    int summaryText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "summary_text");
                    int category = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category");
                    int userCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user_category_id");
                    int channelId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "channel_id");
                    int groupKey = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "group_key_hash");
                    int isOngoing = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_ongoing");
                    int isClearable = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_clearable");
                    int srcVisibility = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "source_visibility");
                    int importance = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "importance");
                    int privacyMode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "privacy_mode");
                    int sensitiveClass = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sensitive_class");
                    int isSensitive = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_sensitive");
                    int isSearchable = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_searchable");
                    int isRead = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_read");
                    int isImportant = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_important");
                    int isArchived = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_archived");
                    int isLater = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_later");
                    int retentionUntil = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "retention_until_ms");
                    int contentHash = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_hash");
                    int revisionNo = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "revision_no");
                    int createdAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "created_at_ms");
                    int updatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "updated_at_ms");

                    // When no row matches, an empty list is returned rather than null.
                    ArrayList<NotificationRecord> results = new ArrayList<>();
                    // step advances one row per call and returns false after the last row, which
                    // ends the loop.
                    while (stmt.step()) {
                        // Arguments are positional and must follow the record constructor's order.
                        // Columns checked with isNull become null, and the rest are read without a
                        // null check: id, record_uuid, source_package, the three core timestamps,
                        // privacy_mode, the flags, revision_no, created_at_ms and updated_at_ms.
                        // Each flag becomes a boolean by comparing its int value with 0, so 1
                        // gives true and 0 gives false.
                        NotificationRecord record = new NotificationRecord(
                                stmt.getLong(id),
                                stmt.getText(recUuid),
                                stmt.getText(pkg),
                                stmt.isNull(appLabel) ? null : stmt.getText(appLabel),
                                stmt.isNull(keyHash) ? null : stmt.getText(keyHash),
                                stmt.isNull(srcId) ? null : (int) stmt.getLong(srcId),
                                stmt.isNull(srcTag) ? null : stmt.getText(srcTag),
                                stmt.getLong(postedAt),
                                stmt.getLong(firstSeen),
                                stmt.getLong(lastUpdated),
                                stmt.isNull(removedAt) ? null : stmt.getLong(removedAt),
                                stmt.isNull(title) ? null : stmt.getText(title),
                                stmt.isNull(text) ? null : stmt.getText(text),
                                stmt.isNull(bigText) ? null : stmt.getText(bigText),
                                stmt.isNull(subText) ? null : stmt.getText(subText),
                                stmt.isNull(summaryText) ? null : stmt.getText(summaryText),
                                stmt.isNull(category) ? null : stmt.getText(category),
                                stmt.isNull(userCategoryId) ? null : stmt.getLong(userCategoryId),
                                stmt.isNull(channelId) ? null : stmt.getText(channelId),
                                stmt.isNull(groupKey) ? null : stmt.getText(groupKey),
                                (int) stmt.getLong(isOngoing) != 0,
                                (int) stmt.getLong(isClearable) != 0,
                                stmt.isNull(srcVisibility) ? null : (int) stmt.getLong(srcVisibility),
                                stmt.isNull(importance) ? null : (int) stmt.getLong(importance),
                                stmt.getText(privacyMode),
                                stmt.isNull(sensitiveClass) ? null : stmt.getText(sensitiveClass),
                                (int) stmt.getLong(isSensitive) != 0,
                                (int) stmt.getLong(isSearchable) != 0,
                                (int) stmt.getLong(isRead) != 0,
                                (int) stmt.getLong(isImportant) != 0,
                                (int) stmt.getLong(isArchived) != 0,
                                (int) stmt.getLong(isLater) != 0,
                                stmt.isNull(retentionUntil) ? null : stmt.getLong(retentionUntil),
                                stmt.isNull(contentHash) ? null : stmt.getText(contentHash),
                                (int) stmt.getLong(revisionNo),
                                stmt.getLong(createdAt),
                                stmt.getLong(updatedAt)
                        );
                        results.add(record);
                    }
                    // The finally block runs after the list is built, so the statement is closed
                    // before the caller receives the list.
                    return results;
                } finally {
                    // Runs on success and on any exception from binding, lookup or stepping, so
                    // the prepared statement is released either way.
                    stmt.close();
                }
            }
            default: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Applies the same filters as the full-text branch, with placeholders shifted down
                // by one, plus an OR over four LIKE tests. A NULL column makes its LIKE test NULL,
                // so that arm cannot match, and sub_text and summary_text are not searched. The
                // doubled backslash in the Java text becomes one backslash in SQL, which makes it
                // the LIKE escape character.
                SQLiteStatement stmt = db.prepare(
                        "SELECT * FROM notification_records WHERE is_searchable = 1 " +
                                "AND (CASE WHEN ? = 1 THEN 1 ELSE is_sensitive = 0 END) " +
                                "AND (CASE WHEN ? = 1 THEN is_important = 1 ELSE 1 END) " +
                                "AND (? IS NULL OR source_package = ?) " +
                                "AND (? IS NULL OR sensitive_class = ?) " +
                                "AND posted_at_ms BETWEEN ? AND ? " +
                                "AND (title LIKE ? ESCAPE '\\' OR text LIKE ? ESCAPE '\\' " +
                                "OR big_text LIKE ? ESCAPE '\\' OR source_app_label LIKE ? ESCAPE '\\') " +
                                "ORDER BY posted_at_ms DESC LIMIT ?"
                );
                try {
                    // Placeholders 1 and 2 carry the sensitivity and importance gates, with the
                    // same exact-1 rule as the full-text branch.
                    stmt.bindLong(1, includeSensitive);
                    stmt.bindLong(2, importantOnly);
                    // Placeholders 3 to 6 are the package and sensitive-class pairs, bound NULL so
                    // both filters are off.
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    // Placeholders 7 and 8 set the inclusive posted-time range, lower bound first.
                    stmt.bindLong(7, postedAfterMs);
                    stmt.bindLong(8, postedBeforeMs);

                    // No wildcards are added. The query "invoice" matches only a field equal to
                    // it, and by default SQLite's LIKE ignores ASCII case. The query "%invoice%"
                    // matches a title such as "Your invoice is ready". A literal percent sign or
                    // underscore needs a backslash before it.
                    String likeQuery = queryText;
                    // The same pattern fills placeholders 9 to 12, one each for title, text,
                    // big_text and source_app_label, and a row matches if any one of them does.
                    stmt.bindText(9, likeQuery);
                    stmt.bindText(10, likeQuery);
                    stmt.bindText(11, likeQuery);
                    stmt.bindText(12, likeQuery);

                    // Placeholder 13 takes the same 200-row cap as the full-text branch.
                    stmt.bindLong(13, 200L); // LIMIT

                    // Column indices (same as above)
                    int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                    // Looking each position up by name against this statement keeps the reads
                    // below independent of the column order in the select list.
                    int recUuid = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "record_uuid");
                    int pkg = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "source_package");
                    int appLabel = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "source_app_label");
                    int keyHash = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "notification_key_hash");
                    int srcId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "source_notification_id");
                    int srcTag = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "source_tag");
                    int postedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "posted_at_ms");
                    int firstSeen = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "first_seen_at_ms");
                    int lastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "last_updated_at_ms");
                    int removedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "removed_at_ms");
                    int title = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "title");
                    int text = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "text");
                    int bigText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "big_text");
                    int subText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sub_text");
                    int summaryText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "summary_text");
                    int category = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category");
                    int userCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user_category_id");
                    int channelId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "channel_id");
                    int groupKey = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "group_key_hash");
                    int isOngoing = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_ongoing");
                    int isClearable = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_clearable");
                    int srcVisibility = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "source_visibility");
                    int importance = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "importance");
                    int privacyMode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "privacy_mode");
                    int sensitiveClass = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sensitive_class");
                    int isSensitive = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_sensitive");
                    int isSearchable = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_searchable");
                    int isRead = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_read");
                    int isImportant = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_important");
                    int isArchived = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_archived");
                    int isLater = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_later");
                    int retentionUntil = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "retention_until_ms");
                    int contentHash = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "content_hash");
                    int revisionNo = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "revision_no");
                    int createdAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "created_at_ms");
                    int updatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "updated_at_ms");

                    // Empty when nothing matches, and the LIMIT keeps it to at most 200 entries.
                    ArrayList<NotificationRecord> results = new ArrayList<>();
                    while (stmt.step()) {
                        // Uses the same positional mapping, null handling and flag conversion as
                        // the full-text branch.
                        NotificationRecord record = new NotificationRecord(
                                stmt.getLong(id),
                                stmt.getText(recUuid),
                                stmt.getText(pkg),
                                stmt.isNull(appLabel) ? null : stmt.getText(appLabel),
                                stmt.isNull(keyHash) ? null : stmt.getText(keyHash),
                                stmt.isNull(srcId) ? null : (int) stmt.getLong(srcId),
                                stmt.isNull(srcTag) ? null : stmt.getText(srcTag),
                                stmt.getLong(postedAt),
                                stmt.getLong(firstSeen),
                                stmt.getLong(lastUpdated),
                                stmt.isNull(removedAt) ? null : stmt.getLong(removedAt),
                                stmt.isNull(title) ? null : stmt.getText(title),
                                stmt.isNull(text) ? null : stmt.getText(text),
                                stmt.isNull(bigText) ? null : stmt.getText(bigText),
                                stmt.isNull(subText) ? null : stmt.getText(subText),
                                stmt.isNull(summaryText) ? null : stmt.getText(summaryText),
                                stmt.isNull(category) ? null : stmt.getText(category),
                                stmt.isNull(userCategoryId) ? null : stmt.getLong(userCategoryId),
                                stmt.isNull(channelId) ? null : stmt.getText(channelId),
                                stmt.isNull(groupKey) ? null : stmt.getText(groupKey),
                                (int) stmt.getLong(isOngoing) != 0,
                                (int) stmt.getLong(isClearable) != 0,
                                stmt.isNull(srcVisibility) ? null : (int) stmt.getLong(srcVisibility),
                                stmt.isNull(importance) ? null : (int) stmt.getLong(importance),
                                stmt.getText(privacyMode),
                                stmt.isNull(sensitiveClass) ? null : stmt.getText(sensitiveClass),
                                (int) stmt.getLong(isSensitive) != 0,
                                (int) stmt.getLong(isSearchable) != 0,
                                (int) stmt.getLong(isRead) != 0,
                                (int) stmt.getLong(isImportant) != 0,
                                (int) stmt.getLong(isArchived) != 0,
                                (int) stmt.getLong(isLater) != 0,
                                stmt.isNull(retentionUntil) ? null : stmt.getLong(retentionUntil),
                                stmt.isNull(contentHash) ? null : stmt.getText(contentHash),
                                (int) stmt.getLong(revisionNo),
                                stmt.getLong(createdAt),
                                stmt.getLong(updatedAt)
                        );
                        results.add(record);
                    }
                    return results;
                } finally {
                    // Closes the statement on every exit path, as the full-text branch does.
                    stmt.close();
                }
            }
        }
    }
}
