/*
 * Reads one page of notification_records through a given SQLite connection and turns each row into
 * a NotificationRecord in an ArrayList. invoke is the only entry point. It casts its argument to
 * SQLiteConnection, prepares and binds the statement, resolves every column index, steps through
 * the rows and then closes the statement. The limit and offset are fixed at construction, so one
 * instance always asks for the same page bounds. Any failure along the way reaches the caller
 * unchanged through rethrow.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Returns one page of notification_records, newest posted_at_ms first. For example, limit 20 with
 * offset 40 gives rows 41 to 60 of that order. An offset past the end gives an empty list, and in
 * SQLite a negative limit means no upper bound.
 */
public final class NotificationRecordsQuery implements Function1<Object, Object> {
    /**
     * Bound to the first placeholder with bindLong. The int widens to long, so every int value,
     * negative ones included, reaches SQLite unchanged.
     */
    public final int limit;
    /**
     * Number of rows in the sorted order that are skipped before the first one returned. An offset
     * of 0 starts at the row with the largest posted_at_ms.
     */
    public final int offset;

    public NotificationRecordsQuery(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * obj must be a SQLiteConnection, or the cast throws ClassCastException inside the try, and
     * that exception is rethrown as it is. The result is an ArrayList of NotificationRecord, which
     * is empty when no row falls inside the page.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            int limit = this.limit;
            int offset = this.offset;
            SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
            // The two placeholders are numbered from 1. Index 1 is LIMIT and index 2 is OFFSET,
            // which matches the bindLong calls below. Rows with equal posted_at_ms have no second
            // sort key, so SQLite decides their relative order.
            SQLiteStatement prepare = sQLiteConnection.prepare("SELECT * FROM notification_records ORDER BY posted_at_ms DESC LIMIT ? OFFSET ?");
            ArrayList arrayList;
            // This inner try pairs the prepared statement with the close in its finally block. The
            // outer try only routes throwables to rethrow.
            try {
                prepare.bindLong(1, limit);
                prepare.bindLong(2, offset);
                // Column positions are looked up by name once, before the row loop. This keeps the
                // reads below independent of the column order in SELECT *.
                int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                // getColumnIndexOrThrow throws when a name is absent from the result, so a table
                // that lacks any of these 37 columns fails before a single row is read.
                int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "record_uuid");
                int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "source_package");
                int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "source_app_label");
                int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "notification_key_hash");
                int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "source_notification_id");
                int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "source_tag");
                int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "posted_at_ms");
                int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "first_seen_at_ms");
                int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "last_updated_at_ms");
                int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "removed_at_ms");
                int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
                int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "text");
                int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "big_text");
                int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "sub_text");
                int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "summary_text");
                int columnIndex17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "category");
                int columnIndex18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_category_id");
                int columnIndex19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "channel_id");
                int columnIndex20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "group_key_hash");
                int columnIndex21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_ongoing");
                int columnIndex22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_clearable");
                int columnIndex23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "source_visibility");
                int columnIndex24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "importance");
                int columnIndex25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "privacy_mode");
                int columnIndex26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "sensitive_class");
                int columnIndex27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_sensitive");
                int columnIndex28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_searchable");
                int columnIndex29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_read");
                int columnIndex30 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_important");
                int columnIndex31 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_archived");
                int columnIndex32 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_later");
                int columnIndex33 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "retention_until_ms");
                int columnIndex34 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "content_hash");
                int columnIndex35 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "revision_no");
                int columnIndex36 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "created_at_ms");
                int columnIndex37 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "updated_at_ms");
                // The list stays empty when the first step returns false. For example, an offset
                // of 100 against a table of 50 rows gives an empty list.
                arrayList = new ArrayList();
                // Nullable columns are checked with isNull before reading. id, record_uuid,
                // source_package, the three timestamps, privacy_mode, the flag columns,
                // revision_no, created_at_ms and updated_at_ms are read directly. Flags count as
                // true for any non-zero value. The int casts keep only the low 32 bits of a stored
                // value.
                while (prepare.step()) {
                    // Each pass of the loop handles exactly one row, and step returns false once
                    // the rows run out. The id is read as a long with no isNull check.
                    long id = prepare.getLong(columnIndex);
                    String recordUuid = prepare.getText(columnIndex2);
                    String sourcePackage = prepare.getText(columnIndex3);
                    String sourceAppLabel = prepare.isNull(columnIndex4) ? null : prepare.getText(columnIndex4);
                    String notificationKeyHash = prepare.isNull(columnIndex5) ? null : prepare.getText(columnIndex5);
                    // A worked case of the 32-bit cast: a stored 4294967297, which is 2^32 + 1,
                    // becomes 1 after (int).
                    Integer sourceNotificationId = prepare.isNull(columnIndex6) ? null : Integer.valueOf((int) prepare.getLong(columnIndex6));
                    String sourceTag = prepare.isNull(columnIndex7) ? null : prepare.getText(columnIndex7);
                    long postedAtMs = prepare.getLong(columnIndex8);
                    long firstSeenAtMs = prepare.getLong(columnIndex9);
                    long lastUpdatedAtMs = prepare.getLong(columnIndex10);
                    // Boxed, so a NULL removed_at_ms stays null and is kept apart from a stored 0.
                    Long removedAtMs = prepare.isNull(columnIndex11) ? null : Long.valueOf(prepare.getLong(columnIndex11));
                    String title = prepare.isNull(columnIndex12) ? null : prepare.getText(columnIndex12);
                    String text = prepare.isNull(columnIndex13) ? null : prepare.getText(columnIndex13);
                    String bigText = prepare.isNull(columnIndex14) ? null : prepare.getText(columnIndex14);
                    String subText = prepare.isNull(columnIndex15) ? null : prepare.getText(columnIndex15);
                    String summaryText = prepare.isNull(columnIndex16) ? null : prepare.getText(columnIndex16);
                    String category = prepare.isNull(columnIndex17) ? null : prepare.getText(columnIndex17);
                    Long userCategoryId = prepare.isNull(columnIndex18) ? null : Long.valueOf(prepare.getLong(columnIndex18));
                    String channelId = prepare.isNull(columnIndex19) ? null : prepare.getText(columnIndex19);
                    String groupKeyHash = prepare.isNull(columnIndex20) ? null : prepare.getText(columnIndex20);
                    // Worked cases: a stored 2 gives true, a stored 0 gives false. Because the
                    // value is cast to int before the comparison, a stored 4294967296 (2^32)
                    // becomes 0 and reads as false.
                    boolean isOngoing = ((int) prepare.getLong(columnIndex21)) != 0;
                    boolean isClearable = ((int) prepare.getLong(columnIndex22)) != 0;
                    Integer sourceVisibility = prepare.isNull(columnIndex23) ? null : Integer.valueOf((int) prepare.getLong(columnIndex23));
                    Integer importance = prepare.isNull(columnIndex24) ? null : Integer.valueOf((int) prepare.getLong(columnIndex24));
                    // privacy_mode has no isNull check. The getText result is passed to the
                    // constructor as it is.
                    String privacyMode = prepare.getText(columnIndex25);
                    String sensitiveClass = prepare.isNull(columnIndex26) ? null : prepare.getText(columnIndex26);
                    boolean isSensitive = ((int) prepare.getLong(columnIndex27)) != 0;
                    boolean isSearchable = ((int) prepare.getLong(columnIndex28)) != 0;
                    boolean isRead = ((int) prepare.getLong(columnIndex29)) != 0;
                    boolean isImportant = ((int) prepare.getLong(columnIndex30)) != 0;
                    boolean isArchived = ((int) prepare.getLong(columnIndex31)) != 0;
                    boolean isLater = ((int) prepare.getLong(columnIndex32)) != 0;
                    Long retentionUntilMs = prepare.isNull(columnIndex33) ? null : Long.valueOf(prepare.getLong(columnIndex33));
                    String contentHash = prepare.isNull(columnIndex34) ? null : prepare.getText(columnIndex34);
                    // revision_no goes through the same (int) cast as the other int fields, so
                    // only its low 32 bits are kept.
                    int revisionNo = (int) prepare.getLong(columnIndex35);
                    long createdAtMs = prepare.getLong(columnIndex36);
                    long updatedAtMs = prepare.getLong(columnIndex37);
                    // The arguments are positional. Swapping two of the same type, such as the
                    // many String or long fields, compiles but silently mixes up fields.
                    arrayList.add(new NotificationRecord(id, recordUuid, sourcePackage, sourceAppLabel, notificationKeyHash, sourceNotificationId, sourceTag, postedAtMs, firstSeenAtMs, lastUpdatedAtMs, removedAtMs, title, text, bigText, subText, summaryText, category, userCategoryId, channelId, groupKeyHash, isOngoing, isClearable, sourceVisibility, importance, privacyMode, sensitiveClass, isSensitive, isSearchable, isRead, isImportant, isArchived, isLater, retentionUntilMs, contentHash, revisionNo, createdAtMs, updatedAtMs));
                }
            } finally {
                // The statement is closed even if a read or constructor call throws. The list is
                // returned only after every row has been read.
                prepare.close();
            }
            // Reached only after the finally block has closed the statement, so the caller never
            // receives an open statement.
            return arrayList;
        } catch (Throwable th) {
            // rethrow never returns normally. The throw keyword here only satisfies the compiler's
            // flow check, and checked throwables pass through without a throws clause on invoke.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so callers need no throws clause.
        // Because of erasure the cast does nothing at run time, and the original object propagates
        // with its own type.
        throw (T) thrown;
    }
}
