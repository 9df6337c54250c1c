/*
 * Runs one parameterized SQL statement against a SQLiteConnection and turns its result into an app
 * value. A caller creates an instance with a long and a byte selector, then passes a connection to
 * invoke. invoke prepares the chosen statement, binds the long to its single placeholder, steps it
 * and closes it before returning. Select branches look up column positions by name and build
 * NotificationRecord, Reminder, Rule, UserCategory or WorkSpec objects from each row, while delete
 * branches return Unit or, for the retention purge, a changed-row count. Both fields are final, so
 * one instance runs the same statement with the same bound value on every call.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one fixed SQL statement chosen by kind and binds argument as its only parameter. Kinds 0 to
 * 8 each have their own statement, and any other value falls through to the workspec query in the
 * default branch. Note that the constructor takes (argument, kind), which is the reverse of the
 * field order.
 */
public final class RecordQuery implements Function1 {
    /**
     * Read only by the switch in invoke. A byte is signed, ranging from -128 to 127, so every
     * value outside 0 to 8, negatives such as -1 included, selects the workspec query rather than
     * failing.
     */
    public final byte kind;
    /**
     * Bound as parameter 1 in every branch, and its meaning follows kind: a user category id for
     * 0, a record id for 1 and 3, a retention cutoff for 2, a reminder id for 4, a rule id for 5
     * and 6, a user category id for 7 and 8, and a lower bound on last_enqueue_time for any other
     * kind.
     */
    public final long argument;

    /**
     * Stores both values without checking them, so an unexpected kind is not rejected here; it
     * only shows up in which statement invoke later runs.
     */
    public RecordQuery(long argument, byte kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * obj is cast to SQLiteConnection, so passing anything else throws ClassCastException before a
     * statement is prepared. The result type depends on kind: an ArrayList of NotificationRecord
     * for 0, an ArrayList of WorkSpec for the default, a single object or null for 3, 4, 5 and 7,
     * Unit for 1, 6 and 8, and an Integer for 2. Callers must cast the returned Object according
     * to the kind they built.
     */
    @Override
    public final Object invoke(Object obj) {
        // Every branch closes its statement in a finally block. The statement is therefore
        // released even when binding, stepping or mapping a row throws.
        switch (this.kind) {
            case 0: {
                // Calling getClass() on a null connection throws NullPointerException before any
                // statement is prepared.
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Returns every record in one user category, newest posted_at_ms first. An unknown
                // category yields an empty list, not null.
                SQLiteStatement statement = connection.prepare("SELECT * FROM notification_records WHERE user_category_id = ? ORDER BY posted_at_ms DESC");
                // The try begins only after prepare returns, so if prepare itself throws there is
                // no statement to close; any failure from this point on still reaches close in the
                // finally block.
                try {
                    // SQLite numbers parameters from 1, so this fills the single ? in the WHERE
                    // clause; the statement has no second placeholder.
                    statement.bindLong(1, this.argument);
                    // Column positions are looked up by name once, before stepping, so the mapping
                    // does not depend on the column order that SELECT * returns.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int uuidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "record_uuid");
                    int packageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_package");
                    int appLabelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_app_label");
                    int keyHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notification_key_hash");
                    int notificationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_notification_id");
                    int tagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_tag");
                    int postedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "posted_at_ms");
                    int firstSeenAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "first_seen_at_ms");
                    int lastUpdatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_updated_at_ms");
                    int removedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "removed_at_ms");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
                    int bigTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "big_text");
                    int subTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sub_text");
                    int summaryTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "summary_text");
                    int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category");
                    // user_category_id is both the filter and a mapped field. Because NULL = ? is
                    // never true in SQL, every row this query returns holds the bound value, so
                    // the isNull branch for this column never yields null in this result.
                    int userCategoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_category_id");
                    int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
                    int groupKeyHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_key_hash");
                    int ongoingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_ongoing");
                    int clearableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_clearable");
                    int visibilityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_visibility");
                    int importanceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "importance");
                    int privacyModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "privacy_mode");
                    int sensitiveClassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sensitive_class");
                    int sensitiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_sensitive");
                    int searchableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_searchable");
                    int readIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_read");
                    int importantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_important");
                    int archivedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_archived");
                    int laterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_later");
                    int retentionUntilIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "retention_until_ms");
                    int contentHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_hash");
                    int revisionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "revision_no");
                    int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at_ms");
                    int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at_ms");
                    // Rows are appended in the order step returns them, so the list keeps the
                    // posted_at_ms DESC ordering, newest first. When no row matches, the loop body
                    // never runs and this empty list is returned.
                    ArrayList records = new ArrayList();
                    // Columns read without an isNull check (id, record_uuid, source_package, the
                    // posted, first-seen and last-updated times, privacy_mode, revision_no,
                    // created and updated times) are expected to be non-null. Flags are stored as
                    // integers, and any nonzero value reads as true. Each is narrowed with an
                    // (int) cast first, so a stored 4294967296 truncates to 0 and reads as false.
                    // Likewise, source_notification_id 4294967297 becomes 1.
                    while (statement.step()) {
                        // The NotificationRecord constructor takes its values by position, so this
                        // argument order must match it exactly; swapping two adjacent long times
                        // such as first_seen_at_ms and last_updated_at_ms would still compile but
                        // store each in the other's field. Nullable numbers are boxed only after
                        // an isNull check, because reading a NULL column with getLong would give a
                        // number rather than null.
                        records.add(new NotificationRecord(statement.getLong(idIndex), statement.getText(uuidIndex), statement.getText(packageIndex), statement.isNull(appLabelIndex) ? null : statement.getText(appLabelIndex), statement.isNull(keyHashIndex) ? null : statement.getText(keyHashIndex), statement.isNull(notificationIdIndex) ? null : Integer.valueOf((int) statement.getLong(notificationIdIndex)), statement.isNull(tagIndex) ? null : statement.getText(tagIndex), statement.getLong(postedAtIndex), statement.getLong(firstSeenAtIndex), statement.getLong(lastUpdatedAtIndex), statement.isNull(removedAtIndex) ? null : Long.valueOf(statement.getLong(removedAtIndex)), statement.isNull(titleIndex) ? null : statement.getText(titleIndex), statement.isNull(textIndex) ? null : statement.getText(textIndex), statement.isNull(bigTextIndex) ? null : statement.getText(bigTextIndex), statement.isNull(subTextIndex) ? null : statement.getText(subTextIndex), statement.isNull(summaryTextIndex) ? null : statement.getText(summaryTextIndex), statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex), statement.isNull(userCategoryIdIndex) ? null : Long.valueOf(statement.getLong(userCategoryIdIndex)), statement.isNull(channelIdIndex) ? null : statement.getText(channelIdIndex), statement.isNull(groupKeyHashIndex) ? null : statement.getText(groupKeyHashIndex), ((int) statement.getLong(ongoingIndex)) != 0, ((int) statement.getLong(clearableIndex)) != 0, statement.isNull(visibilityIndex) ? null : Integer.valueOf((int) statement.getLong(visibilityIndex)), statement.isNull(importanceIndex) ? null : Integer.valueOf((int) statement.getLong(importanceIndex)), statement.getText(privacyModeIndex), statement.isNull(sensitiveClassIndex) ? null : statement.getText(sensitiveClassIndex), ((int) statement.getLong(sensitiveIndex)) != 0, ((int) statement.getLong(searchableIndex)) != 0, ((int) statement.getLong(readIndex)) != 0, ((int) statement.getLong(importantIndex)) != 0, ((int) statement.getLong(archivedIndex)) != 0, ((int) statement.getLong(laterIndex)) != 0, statement.isNull(retentionUntilIndex) ? null : Long.valueOf(statement.getLong(retentionUntilIndex)), statement.isNull(contentHashIndex) ? null : statement.getText(contentHashIndex), (int) statement.getLong(revisionIndex), statement.getLong(createdAtIndex), statement.getLong(updatedAtIndex)));
                    }
                    // Returning from inside the try still runs the finally block, so the statement
                    // is closed before the caller receives the list.
                    return records;
                } finally {
                    // close runs once per invoke call whether the loop finished or threw, so
                    // calling the same instance again prepares a fresh statement and never leaves
                    // an earlier one open.
                    statement.close();
                }
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Deleting an id that matches no row is not an error. Unit is returned whether or
                // not a row was removed.
                SQLiteStatement statement = connection.prepare("DELETE FROM notification_records WHERE id = ?");
                try {
                    statement.bindLong(1, this.argument);
                    // One step runs the DELETE to completion. Its boolean result is ignored, since
                    // a DELETE produces no result rows to read.
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            // Only this delete reports how many rows it removed; the other delete branches return
            // Unit.
            case 2: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Removes records whose retention time is strictly earlier than argument. A row is
                // kept if any of the important, later or archived flags is nonzero. Rows with a
                // NULL retention_until_ms never match, because NULL < ? is not true in SQL.
                SQLiteStatement statement = connection.prepare("DELETE FROM notification_records WHERE retention_until_ms < ? AND is_important = 0 AND is_later = 0 AND is_archived = 0");
                try {
                    // argument is compared in the same unit as retention_until_ms. For example,
                    // with argument 1000, a row holding 999 whose three flags are all 0 is
                    // deleted, while a row holding 1000 or more, or one with is_later set to 1,
                    // stays.
                    statement.bindLong(1, this.argument);
                    statement.step();
                    // The count comes from SQLiteConnectionUtil.getTotalChangedRows on the same connection, read
                    // right after step. Moving another write on this connection between the two
                    // would change what is reported.
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    // The statement is closed only after the count has been read, and the count is
                    // taken from the connection rather than from this statement.
                    statement.close();
                }
            }
            case 3: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Single record by id, mapped with the same column rules as the category query.
                SQLiteStatement statement = connection.prepare("SELECT * FROM notification_records WHERE id = ?");
                try {
                    statement.bindLong(1, this.argument);
                    // This branch prepares its own statement, so its column positions are looked
                    // up again from that statement rather than reused from case 0.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int uuidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "record_uuid");
                    int packageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_package");
                    int appLabelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_app_label");
                    int keyHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notification_key_hash");
                    int notificationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_notification_id");
                    int tagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_tag");
                    int postedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "posted_at_ms");
                    int firstSeenAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "first_seen_at_ms");
                    int lastUpdatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_updated_at_ms");
                    int removedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "removed_at_ms");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
                    int bigTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "big_text");
                    int subTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sub_text");
                    int summaryTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "summary_text");
                    int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category");
                    int userCategoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_category_id");
                    int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
                    int groupKeyHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_key_hash");
                    int ongoingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_ongoing");
                    int clearableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_clearable");
                    int visibilityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_visibility");
                    int importanceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "importance");
                    int privacyModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "privacy_mode");
                    int sensitiveClassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sensitive_class");
                    int sensitiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_sensitive");
                    int searchableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_searchable");
                    int readIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_read");
                    int importantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_important");
                    int archivedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_archived");
                    int laterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_later");
                    int retentionUntilIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "retention_until_ms");
                    int contentHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_hash");
                    int revisionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "revision_no");
                    int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at_ms");
                    int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at_ms");
                    // Only the first row is read. When no row matches, null is returned instead of
                    // throwing.
                    NotificationRecord record = statement.step() ? new NotificationRecord(statement.getLong(idIndex), statement.getText(uuidIndex), statement.getText(packageIndex), statement.isNull(appLabelIndex) ? null : statement.getText(appLabelIndex), statement.isNull(keyHashIndex) ? null : statement.getText(keyHashIndex), statement.isNull(notificationIdIndex) ? null : Integer.valueOf((int) statement.getLong(notificationIdIndex)), statement.isNull(tagIndex) ? null : statement.getText(tagIndex), statement.getLong(postedAtIndex), statement.getLong(firstSeenAtIndex), statement.getLong(lastUpdatedAtIndex), statement.isNull(removedAtIndex) ? null : Long.valueOf(statement.getLong(removedAtIndex)), statement.isNull(titleIndex) ? null : statement.getText(titleIndex), statement.isNull(textIndex) ? null : statement.getText(textIndex), statement.isNull(bigTextIndex) ? null : statement.getText(bigTextIndex), statement.isNull(subTextIndex) ? null : statement.getText(subTextIndex), statement.isNull(summaryTextIndex) ? null : statement.getText(summaryTextIndex), statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex), statement.isNull(userCategoryIdIndex) ? null : Long.valueOf(statement.getLong(userCategoryIdIndex)), statement.isNull(channelIdIndex) ? null : statement.getText(channelIdIndex), statement.isNull(groupKeyHashIndex) ? null : statement.getText(groupKeyHashIndex), ((int) statement.getLong(ongoingIndex)) != 0, ((int) statement.getLong(clearableIndex)) != 0, statement.isNull(visibilityIndex) ? null : Integer.valueOf((int) statement.getLong(visibilityIndex)), statement.isNull(importanceIndex) ? null : Integer.valueOf((int) statement.getLong(importanceIndex)), statement.getText(privacyModeIndex), statement.isNull(sensitiveClassIndex) ? null : statement.getText(sensitiveClassIndex), ((int) statement.getLong(sensitiveIndex)) != 0, ((int) statement.getLong(searchableIndex)) != 0, ((int) statement.getLong(readIndex)) != 0, ((int) statement.getLong(importantIndex)) != 0, ((int) statement.getLong(archivedIndex)) != 0, ((int) statement.getLong(laterIndex)) != 0, statement.isNull(retentionUntilIndex) ? null : Long.valueOf(statement.getLong(retentionUntilIndex)), statement.isNull(contentHashIndex) ? null : statement.getText(contentHashIndex), (int) statement.getLong(revisionIndex), statement.getLong(createdAtIndex), statement.getLong(updatedAtIndex)) : null;
                    return record;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Reminder by id, or null when absent. record_id, privacy_snapshot and
                // completed_at_ms may be NULL, while status is read as required text.
                SQLiteStatement statement = connection.prepare("SELECT * FROM reminders WHERE id = ?");
                try {
                    statement.bindLong(1, this.argument);
                    // Seven columns are located by name; any other column that SELECT * returns
                    // from reminders is never read.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int recordIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "record_id");
                    int scheduledAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scheduled_at_ms");
                    int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at_ms");
                    int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
                    int privacySnapshotIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "privacy_snapshot");
                    int completedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed_at_ms");
                    // Reminder receives its seven values by position in the order id, record_id,
                    // scheduled_at_ms, created_at_ms, status, privacy_snapshot, completed_at_ms.
                    // scheduled_at_ms and created_at_ms are read as plain longs with no null
                    // check, like id.
                    Reminder reminder = statement.step() ? new Reminder(statement.getLong(idIndex), statement.isNull(recordIdIndex) ? null : Long.valueOf(statement.getLong(recordIdIndex)), statement.getLong(scheduledAtIndex), statement.getLong(createdAtIndex), statement.getText(statusIndex), statement.isNull(privacySnapshotIndex) ? null : statement.getText(privacySnapshotIndex), statement.isNull(completedAtIndex) ? null : Long.valueOf(statement.getLong(completedAtIndex))) : null;
                    return reminder;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Rule by id, or null when absent. Every column is read without a null check.
                // enabled is true for any nonzero value after the (int) narrowing.
                SQLiteStatement statement = connection.prepare("SELECT * FROM rules WHERE id = ?");
                try {
                    statement.bindLong(1, this.argument);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int enabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enabled");
                    int priorityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
                    int conditionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "condition_json");
                    int actionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "action_json");
                    int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at_ms");
                    int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at_ms");
                    // priority is narrowed to int the same way as enabled, so a stored 2147483648
                    // reads as -2147483648. Rule takes id, name, enabled, priority,
                    // condition_json, action_json, created_at_ms and updated_at_ms in that
                    // positional order.
                    Rule rule = statement.step() ? new Rule(statement.getLong(idIndex), statement.getText(nameIndex), ((int) statement.getLong(enabledIndex)) != 0, (int) statement.getLong(priorityIndex), statement.getText(conditionIndex), statement.getText(actionIndex), statement.getLong(createdAtIndex), statement.getLong(updatedAtIndex)) : null;
                    return rule;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Deletes one rule by id. A missing id is a no-op, and Unit is returned either
                // way.
                SQLiteStatement statement = connection.prepare("DELETE FROM rules WHERE id = ?");
                try {
                    statement.bindLong(1, this.argument);
                    // As in the record delete, one step finishes the statement and nothing reports
                    // whether a row existed.
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // User category by id, or null when absent. name and normalized_name are read as
                // required text.
                SQLiteStatement statement = connection.prepare("SELECT * FROM user_categories WHERE id = ?");
                try {
                    statement.bindLong(1, this.argument);
                    // Only four columns are looked up, so any other column in user_categories
                    // plays no part in the result.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int normalizedNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "normalized_name");
                    int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at_ms");
                    // UserCategory takes id, name, normalized_name and created_at_ms in that
                    // positional order; created_at_ms is read as a plain long without a null
                    // check.
                    UserCategory userCategory = statement.step() ? new UserCategory(statement.getLong(idIndex), statement.getText(nameIndex), statement.getText(normalizedNameIndex), statement.getLong(createdAtIndex)) : null;
                    return userCategory;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Deletes one user category by id. A missing id is a no-op, and Unit is returned
                // either way.
                SQLiteStatement statement = connection.prepare("DELETE FROM user_categories WHERE id = ?");
                try {
                    statement.bindLong(1, this.argument);
                    // One step runs the delete; its boolean result is ignored as in the other
                    // delete branches.
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            // Unlike the notification, reminder, rule and category tables of the other branches,
            // this one reads the workspec table and returns WorkSpec objects built with
            // WorkManager's own model and converter classes.
            default: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Returns workspec rows enqueued at or after argument whose state is 2, 3 or 5,
                // most recently enqueued first. An empty list is returned when none match.
                SQLiteStatement statement = connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                try {
                    // argument is an inclusive lower bound on last_enqueue_time. With argument
                    // 5000, rows enqueued at 5000 or 7000 are returned if their state is 2, 3 or
                    // 5, while a row at 4999 is not.
                    statement.bindLong(1, this.argument);
                    // All 32 column positions are found before the first step. If any of these
                    // names is absent from the result, getColumnIndexOrThrow throws and no row is
                    // read, though the finally block still closes the statement.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                    int workerClassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "worker_class_name");
                    int inputMergerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
                    int inputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input");
                    int outputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "output");
                    int initialDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "initial_delay");
                    int intervalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "interval_duration");
                    int flexIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "flex_duration");
                    int runAttemptIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
                    int backoffPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_policy");
                    int backoffDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
                    int lastEnqueueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
                    int minRetentionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
                    int scheduleRequestedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
                    int foregroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
                    int quotaPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
                    int periodCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "period_count");
                    int generationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "generation");
                    int overrideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
                    int overrideGenerationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
                    int stopReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stop_reason");
                    int traceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trace_tag");
                    int networkTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_type");
                    int networkRequestIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_request");
                    int chargingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_charging");
                    int deviceIdleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
                    int batteryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
                    int storageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
                    int contentDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
                    int maxContentDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
                    int triggersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
                    ArrayList workSpecs = new ArrayList();
                    // step returns true while a row is available and false after the last, which
                    // ends the loop; with no matching rows the list stays empty.
                    while (statement.step()) {
                        // id, worker_class_name and input_merger_class_name are read with getText
                        // and no isNull check, so these columns are expected to hold text in every
                        // matching row.
                        String id = statement.getText(idIndex);
                        // Integer-coded columns (state, backoff_policy, out_of_quota_policy,
                        // required_network_type) are narrowed to int and converted by
                        // WorkTypeConverters.
                        WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(stateIndex));
                        String workerClassName = statement.getText(workerClassIndex);
                        String inputMergerClassName = statement.getText(inputMergerIndex);
                        byte[] blob = statement.getBlob(inputIndex);
                        // The input and output blobs are both turned into Data by
                        // Data.fromByteArray.
                        Data input = Data.fromByteArray(blob);
                        Data output = Data.fromByteArray(statement.getBlob(outputIndex));
                        // The three durations are passed through as raw longs with no conversion;
                        // WorkSpec receives them in the order initial_delay, interval_duration,
                        // flex_duration, right after the output Data.
                        long initialDelay = statement.getLong(initialDelayIndex);
                        long intervalDuration = statement.getLong(intervalIndex);
                        long flexDuration = statement.getLong(flexIndex);
                        // run_attempt_count, period_count, generation, the override generation and
                        // stop_reason are each narrowed to int; for example, a stored 4294967298
                        // would read as 2.
                        int runAttemptCount = (int) statement.getLong(runAttemptIndex);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyIndex));
                        long backoffDelay = statement.getLong(backoffDelayIndex);
                        long lastEnqueueTime = statement.getLong(lastEnqueueIndex);
                        long minimumRetention = statement.getLong(minRetentionIndex);
                        long scheduleRequestedAt = statement.getLong(scheduleRequestedIndex);
                        boolean runInForeground = ((int) statement.getLong(foregroundIndex)) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(quotaPolicyIndex));
                        int periodCount = (int) statement.getLong(periodCountIndex);
                        int generation = (int) statement.getLong(generationIndex);
                        // next_schedule_time_override stays a full long, while its companion
                        // generation column on the following line is narrowed to int.
                        long nextScheduleOverride = statement.getLong(overrideIndex);
                        int overrideGeneration = (int) statement.getLong(overrideGenerationIndex);
                        int stopReason = (int) statement.getLong(stopReasonIndex);
                        // trace_tag is the only column in this branch with an isNull check, so
                        // traceTag is the only WorkSpec value here that comes out null from a NULL
                        // column.
                        String traceTag = statement.isNull(traceTagIndex) ? null : statement.getText(traceTagIndex);
                        NetworkType networkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(networkTypeIndex));
                        // The network request and the content URI triggers are both stored as
                        // blobs and decoded per row.
                        NetworkRequestCompat networkRequest = CoroutineLauncher.toNetworkRequest(statement.getBlob(networkRequestIndex));
                        // The four requirement flags read as true for any nonzero value after
                        // narrowing, and they feed the Constraints built below for this row only.
                        boolean requiresCharging = ((int) statement.getLong(chargingIndex)) != 0;
                        boolean requiresDeviceIdle = ((int) statement.getLong(deviceIdleIndex)) != 0;
                        boolean requiresBatteryNotLow = ((int) statement.getLong(batteryIndex)) != 0;
                        boolean requiresStorageNotLow = ((int) statement.getLong(storageIndex)) != 0;
                        // The two trigger delays stay full longs and go to Constraints right after
                        // the four flags, update delay first, then maximum delay.
                        long contentUpdateDelay = statement.getLong(contentDelayIndex);
                        long maxContentDelay = statement.getLong(maxContentDelayIndex);
                        // The decoded trigger set becomes the last Constraints argument, following
                        // the two delays.
                        Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(triggersIndex));
                        // A fresh Constraints object is built for each row from that row's
                        // requirement columns. No Constraints instance is shared between WorkSpec
                        // objects.
                        workSpecs.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, minimumRetention, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleOverride, overrideGeneration, stopReason, traceTag));
                    }
                    // The list keeps the last_enqueue_time DESC order of the query, since rows are
                    // appended as they are stepped; the finally block closes the statement before
                    // the caller receives it.
                    return workSpecs;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
