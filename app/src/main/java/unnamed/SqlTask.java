/*
 * Holds one text argument and a numeric selector so that one Function1 object can later run one
 * chosen SQL statement against a SQLiteConnection passed to invoke. invoke switches on taskType
 * and hands the connection to one private method. Each method prepares its statement, binds the
 * argument as parameter 1, steps it, maps the row or rows, and closes the statement before
 * returning. Work scheduling tables (workspec, dependency, workname, worktag, WorkProgress,
 * SystemIdInfo, Preference) are queried beside notification_records, app_policies,
 * retention_policies and user_categories. The result type depends on the task: Unit.INSTANCE, a
 * boxed changed-row count, a Boolean, an ArrayList, or one mapped object or null. Both fields are
 * final, so an instance always runs the same statement with the same argument.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs one of several database statements bound to a single text argument, chosen by {@code taskType}. */
public final class SqlTask implements Function1 {
    /**
     * Selects the branch in invoke. The values 0 through 21 each pick one method, and every other
     * byte value runs getWorkTags.
     */
    public final byte taskType;

    /**
     * The only value bound into any statement. Depending on the task it is matched against a work
     * spec id, a prerequisite id, a work name, a preference key, a package name, a notification
     * key hash, a normalized category name or a retention policy id.
     */
    public final String argument;

    /**
     * Parameters come in the order argument, taskType, which is the reverse of the field
     * declarations, so a caller passing a literal selector must put it second. Nothing is checked
     * here; an out-of-range taskType only shows up later as the default branch in invoke.
     */
    public SqlTask(String argument, byte taskType) {
        this.taskType = taskType;
        this.argument = argument;
    }

    /**
     * Each branch casts the parameter to SQLiteConnection, so passing anything else throws
     * ClassCastException before any SQL is prepared. The caller owns the connection, and the
     * methods close only the statements they prepare. The caller must know the result type for its
     * taskType: an Integer row count for 15, 16 and 19, a Boolean for 1 and 3, and Unit for 8, 11,
     * 17 and 20. The other values return a list, a mapped object, a Long, a state, or null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.taskType) {
            case 0:
                return getAppPolicy((SQLiteConnection) obj);
            case 1:
                return hasDependents((SQLiteConnection) obj);
            case 2:
                return getDependentWorkIds((SQLiteConnection) obj);
            case 3:
                return isWorkSpecReady((SQLiteConnection) obj);
            case 4:
                return getNotificationsByPackage((SQLiteConnection) obj);
            case 5:
                return getByNotificationKeyHash((SQLiteConnection) obj);
            case 6:
                return getLongValue((SQLiteConnection) obj);
            case 7:
                return findById((SQLiteConnection) obj);
            case 8:
                return deleteSystemIdInfo((SQLiteConnection) obj);
            case 9:
                return getUserCategoryByNormalizedName((SQLiteConnection) obj);
            case 10:
                return getWorkNames((SQLiteConnection) obj);
            case 11:
                return deleteWorkProgress((SQLiteConnection) obj);
            case 12:
                return getWorkSpec((SQLiteConnection) obj);
            case 13:
                return getWorkState((SQLiteConnection) obj);
            case 14:
                return getUnfinishedIdsForName((SQLiteConnection) obj);
            case 15:
                return cancelWorkSpec((SQLiteConnection) obj);
            case 16:
                return resetRunAttemptCount((SQLiteConnection) obj);
            case 17:
                return incrementPeriodCount((SQLiteConnection) obj);
            case 18:
                return getPrerequisiteOutputs((SQLiteConnection) obj);
            case 19:
                return incrementRunAttemptCount((SQLiteConnection) obj);
            case 20:
                return deleteWorkSpec((SQLiteConnection) obj);
            case 21:
                return getWorkSpecIdAndStatesByName((SQLiteConnection) obj);
            // The default arm catches taskType 22 and above and every negative byte, so a wrong
            // selector still runs the worktag query instead of failing.
            default:
                return getWorkTags((SQLiteConnection) obj);
        }
    }

    private final Object deleteSystemIdInfo(SQLiteConnection connection) {
        // This returns Unit.INSTANCE whether or not a row matched, so the result never shows that
        // anything was deleted.
        SQLiteStatement statement = connection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?");
        try {
            statement.bindText(1, this.argument);
            // One step runs the DELETE to completion. A DELETE yields no rows, so the step's
            // boolean result is ignored.
            statement.step();
            return Unit.INSTANCE;
        } finally {
            // Closing in finally releases the prepared statement even when binding or stepping
            // throws. Every method here follows this pattern.
            statement.close();
        }
    }

    /**
     * Returns the first matching user_categories row as a UserCategory, or null when none matches.
     * LIMIT 1 means at most one row is ever read.
     */
    private final Object getUserCategoryByNormalizedName(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM user_categories WHERE normalized_name = ? LIMIT 1");
        try {
            statement.bindText(1, this.argument);
            // Column indexes are looked up by name in the SELECT * result before stepping, so the
            // mapping does not depend on the table's column order. A missing column throws here
            // rather than reading the wrong field.
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int normalizedNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "normalized_name");
            int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at_ms");
            UserCategory userCategory = null;
            if (statement.step()) {
                // name and normalized_name are read with getText without an isNull check. The two
                // longs are read directly as well.
                userCategory = new UserCategory(statement.getLong(idColumn), statement.getText(nameColumn), statement.getText(normalizedNameColumn), statement.getLong(createdAtColumn));
            }
            return userCategory;
        } finally {
            statement.close();
        }
    }

    /**
     * Collects every name row for the work spec id into an ArrayList of String. With no DISTINCT
     * or ORDER BY, repeated rows are kept and the order is whatever SQLite yields. An id with no
     * names gives an empty list, not null.
     */
    private final Object getWorkNames(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT name FROM workname WHERE work_spec_id=?");
        try {
            statement.bindText(1, this.argument);
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                arrayList.add(statement.getText(0));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private final Object deleteWorkProgress(SQLiteConnection connection) {
        // An id with no progress row deletes nothing, and Unit.INSTANCE is returned all the same.
        SQLiteStatement statement = connection.prepare("DELETE from WorkProgress where work_spec_id=?");
        try {
            statement.bindText(1, this.argument);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    /**
     * Maps the workspec row with the given id into a WorkSpec, or returns null when no row has
     * that id.
     */
    private final Object getWorkSpec(SQLiteConnection connection) {
        WorkSpec workSpec;
        SQLiteStatement statement = connection.prepare("SELECT * FROM workspec WHERE id=?");
        try {
            statement.bindText(1, this.argument);
            // All thirty-two column indexes are resolved before the first step. A schema lacking
            // any one of them therefore throws even when no row would match.
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int stateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
            int workerClassNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "worker_class_name");
            int inputMergerClassNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
            int inputColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input");
            int outputColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "output");
            int initialDelayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "initial_delay");
            int intervalDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "interval_duration");
            int flexDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "flex_duration");
            int runAttemptCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
            int backoffPolicyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_policy");
            int backoffDelayDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
            int lastEnqueueTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
            int minimumRetentionDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
            int scheduleRequestedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
            int runInForegroundColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
            int outOfQuotaPolicyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
            int periodCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "period_count");
            int generationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "generation");
            int nextScheduleTimeOverrideColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
            int nextScheduleTimeOverrideGenerationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
            int stopReasonColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stop_reason");
            int traceTagColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trace_tag");
            int requiredNetworkTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_type");
            int requiredNetworkRequestColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_request");
            int requiresChargingColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_charging");
            int requiresDeviceIdleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
            int requiresBatteryNotLowColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
            int requiresStorageNotLowColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
            int triggerContentUpdateDelayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
            int triggerMaxContentDelayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
            int contentUriTriggersColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
            // The Constraints argument is built from the required_network_request blob through
            // CoroutineLauncher.toNetworkRequest and from the required_network_type code through
            // WorkTypeConverters. It is passed in the middle of the WorkSpec argument list.
            // requires_charging, requires_device_idle, requires_battery_not_low,
            // requires_storage_not_low and run_in_foreground become true for any nonzero value, so
            // 1 gives true and 0 gives false.
            if (statement.step()) {
                // Only trace_tag is checked for NULL. Integer columns are narrowed with (int)
                // before they are passed on.
                workSpec = new WorkSpec(statement.getText(idColumn), WorkTypeConverters.intToState((int) statement.getLong(stateColumn)), statement.getText(workerClassNameColumn), statement.getText(inputMergerClassNameColumn), Data.fromByteArray(statement.getBlob(inputColumn)), Data.fromByteArray(statement.getBlob(outputColumn)), statement.getLong(initialDelayColumn), statement.getLong(intervalDurationColumn), statement.getLong(flexDurationColumn), new Constraints(CoroutineLauncher.toNetworkRequest(statement.getBlob(requiredNetworkRequestColumn)), WorkTypeConverters.intToNetworkType((int) statement.getLong(requiredNetworkTypeColumn)), ((int) statement.getLong(requiresChargingColumn)) != 0, ((int) statement.getLong(requiresDeviceIdleColumn)) != 0, ((int) statement.getLong(requiresBatteryNotLowColumn)) != 0, ((int) statement.getLong(requiresStorageNotLowColumn)) != 0, statement.getLong(triggerContentUpdateDelayColumn), statement.getLong(triggerMaxContentDelayColumn), WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn))), (int) statement.getLong(runAttemptCountColumn), WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyColumn)), statement.getLong(backoffDelayDurationColumn), statement.getLong(lastEnqueueTimeColumn), statement.getLong(minimumRetentionDurationColumn), statement.getLong(scheduleRequestedAtColumn), ((int) statement.getLong(runInForegroundColumn)) != 0, WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyColumn)), (int) statement.getLong(periodCountColumn), (int) statement.getLong(generationColumn), statement.getLong(nextScheduleTimeOverrideColumn), (int) statement.getLong(nextScheduleTimeOverrideGenerationColumn), (int) statement.getLong(stopReasonColumn), statement.isNull(traceTagColumn) ? null : statement.getText(traceTagColumn));
            } else {
                workSpec = null;
            }
            return workSpec;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns one work spec's state as a WorkInfo.State. It returns null in two cases the caller
     * cannot tell apart: no row has that id, or the row's state column is NULL.
     */
    private final Object getWorkState(SQLiteConnection connection) {
        WorkInfo.State workState;
        SQLiteStatement statement = connection.prepare("SELECT state FROM workspec WHERE id=?");
        try {
            statement.bindText(1, this.argument);
            if (statement.step()) {
                // isNull is checked first, so a NULL column yields null rather than being passed
                // through intToState.
                Integer stateValue = statement.isNull(0) ? null : Integer.valueOf((int) statement.getLong(0));
                workState = stateValue != null ? WorkTypeConverters.intToState(stateValue.intValue()) : null;
            } else {
                workState = null;
            }
            return workState;
        } finally {
            statement.close();
        }
    }

    /**
     * Lists the ids of work specs that carry the given name and whose state code is not 2, 3 or 5.
     * The IN subquery makes each spec appear once even if workname lists the same name for it
     * twice. A name with no matching spec gives an empty list.
     */
    private final Object getUnfinishedIdsForName(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
        try {
            statement.bindText(1, this.argument);
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                arrayList.add(statement.getText(0));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private final Object cancelWorkSpec(SQLiteConnection connection) {
        // SQLite evaluates every SET expression against the row as it was before the update. The
        // CASE therefore sees the old state even though state=5 is written in the same statement.
        // Example: a row in state 1 gets stop_reason 1; a row in state 0 or 4 gets -256; either
        // way its state becomes 5. A row already in state 5 is still matched and rewritten, and
        // gets -256.
        SQLiteStatement statement = connection.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
        try {
            statement.bindText(1, this.argument);
            statement.step();
            // The update has already been stepped when SQLiteConnectionUtil.getTotalChangedRows runs on the
            // same connection, so it sees it. The int is boxed because invoke returns Object.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
            statement.close();
        }
    }

    /**
     * Answers whether any dependency row names the argument as its prerequisite. COUNT(*)>0 with
     * no GROUP BY yields exactly one row holding 1 or 0. With three matching rows it yields 1,
     * giving true; with none it yields 0, giving false. The final false also covers a step that
     * returns no row. The boolean is autoboxed to Boolean because the method returns Object.
     */
    private final Object hasDependents(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
        try {
            statement.bindText(1, this.argument);
            if (statement.step()) {
                if (((int) statement.getLong(0)) != 0) {
                    return true;
                }
            }
            return false;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id is the argument. With
     * no DISTINCT, duplicate rows repeat, and no match gives an empty list.
     */
    private final Object getDependentWorkIds(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        try {
            statement.bindText(1, this.argument);
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                arrayList.add(statement.getText(0));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns true when the work spec has no prerequisite whose workspec state is other than 2.
     * With no dependency rows, the count is 0, COUNT(*)=0 yields 1, and the result is true. With
     * two prerequisites in states 2 and 0, the count is 1, the comparison yields 0, and the result
     * is false. A prerequisite id with no workspec row fails the IN test, so it is not counted and
     * does not turn the result false.
     */
    private final Object isWorkSpecReady(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        try {
            statement.bindText(1, this.argument);
            if (statement.step()) {
                if (((int) statement.getLong(0)) != 0) {
                    return true;
                }
            }
            return false;
        } finally {
            statement.close();
        }
    }

    /**
     * Sets run_attempt_count back to 0 and returns the changed-row count as an Integer, which is 0
     * when no row has that id.
     */
    private final Object resetRunAttemptCount(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
        try {
            statement.bindText(1, this.argument);
            statement.step();
            // The count is read after the step and before the finally block closes the statement.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
            statement.close();
        }
    }

    private final Object incrementPeriodCount(SQLiteConnection connection) {
        // Unlike the run-attempt updates, this one returns Unit.INSTANCE rather than a row count.
        // A caller switching between them has to expect a different return type.
        SQLiteStatement statement = connection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
        try {
            // The addition happens inside SQLite, so the new value depends only on the stored one.
            // A stored 4 becomes 5, and a NULL period_count stays NULL because NULL+1 is NULL in
            // SQL.
            statement.bindText(1, this.argument);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    /**
     * Adds one to run_attempt_count inside the database, so a stored 2 becomes 3. It returns the
     * changed-row count as an Integer, which is 0 when no row has that id.
     */
    private final Object incrementRunAttemptCount(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
        try {
            statement.bindText(1, this.argument);
            statement.step();
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
            statement.close();
        }
    }

    /**
     * Collects the output Data of each workspec that the dependency table lists as a prerequisite
     * of the argument. The IN subquery returns each prerequisite spec once even if it is listed
     * twice. It skips prerequisite ids with no workspec row and imposes no order. The newline and
     * spaces inside the SQL text are plain whitespace to SQLite.
     */
    private final Object getPrerequisiteOutputs(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");
        try {
            statement.bindText(1, this.argument);
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // Each output blob goes through Data.fromByteArray, the same conversion getWorkSpec
                // applies to the input and output columns.
                arrayList.add(Data.fromByteArray(statement.getBlob(0)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Pairs the id and state of every work spec carrying the given name into a WorkSpec.IdAndState
     * list. A name with no specs gives an empty list.
     */
    private final Object getWorkSpecIdAndStatesByName(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
        try {
            statement.bindText(1, this.argument);
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // Columns are read by position, 0 for id and 1 for state, matching the SELECT
                // list. Reordering that list requires changing these indexes.
                String text = statement.getText(0);
                WorkInfo.State workState = WorkTypeConverters.intToState((int) statement.getLong(1));
                WorkSpec.IdAndState idAndState = new WorkSpec.IdAndState(text, workState);
                arrayList.add(idAndState);
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Reads long_value for one Preference key. It gives null both when the key is absent and when
     * long_value is NULL. key is quoted with backticks in the SQL.
     */
    private final Object getLongValue(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT long_value FROM Preference where `key`=?");
        try {
            statement.bindText(1, this.argument);
            // The nested conditional tests step first, so isNull and getLong run only when a row
            // exists. A NULL column becomes a null Long instead of a number.
            Long value = statement.step() ? statement.isNull(0) ? null : Long.valueOf(statement.getLong(0)) : null;
            // There is no finally here. The success path closes before returning, and the catch
            // closes before rethrowing the same Throwable, so the statement is also released when
            // bind or step fails.
            statement.close();
            return value;
        } catch (Throwable th) {
            statement.close();
            throw th;
        }
    }

    /**
     * Returns the distinct tags of one work spec. DISTINCT collapses repeated worktag rows, so a
     * tag stored twice appears once, and a spec with no tags gives an empty list.
     */
    private final Object getWorkTags(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        try {
            statement.bindText(1, this.argument);
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                arrayList.add(statement.getText(0));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private final Object deleteWorkSpec(SQLiteConnection connection) {
        // Only the workspec row is removed; this statement touches no dependency, workname or
        // worktag row. Unit.INSTANCE comes back even if no row matched.
        SQLiteStatement statement = connection.prepare("DELETE FROM workspec WHERE id=?");
        try {
            statement.bindText(1, this.argument);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    /**
     * Looks up retention_policies rows by id and maps the first one to a RetentionPolicy, or
     * returns null when none matches. The query has no LIMIT, but only the first stepped row is
     * read; any further rows are dropped when the statement closes.
     */
    private final Object findById(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM retention_policies WHERE id = ?");
        try {
            statement.bindText(1, this.argument);
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int durationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration_ms");
            int preserveImportantColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preserve_important");
            int preserveLaterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preserve_later");
            int deleteRevisionsAfterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "delete_revisions_after_ms");
            RetentionPolicy retentionPolicy = null;
            if (statement.step()) {
                // duration_ms and delete_revisions_after_ms become null Longs when NULL. The two
                // preserve flags are true for any nonzero integer, so 1 gives true and 0 gives
                // false.
                retentionPolicy = new RetentionPolicy(statement.getText(idColumn), statement.getText(nameColumn), statement.isNull(durationColumn) ? null : Long.valueOf(statement.getLong(durationColumn)), ((int) statement.getLong(preserveImportantColumn)) != 0, ((int) statement.getLong(preserveLaterColumn)) != 0, statement.isNull(deleteRevisionsAfterColumn) ? null : Long.valueOf(statement.getLong(deleteRevisionsAfterColumn)));
            }
            return retentionPolicy;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns every notification record from the given package, newest posted_at_ms first. Rows
     * with equal posted times come in an order SQLite picks, and a package with no records gives
     * an empty list.
     */
    private final Object getNotificationsByPackage(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM notification_records WHERE source_package = ? ORDER BY posted_at_ms DESC");
        try {
            statement.bindText(1, this.argument);
            // The thirty-seven column indexes are resolved once, before the loop, and reused for
            // every row.
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int recordUuidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "record_uuid");
            int sourcePackageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_package");
            int sourceAppLabelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_app_label");
            int keyHashColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notification_key_hash");
            int sourceNotificationIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_notification_id");
            int sourceTagColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_tag");
            int postedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "posted_at_ms");
            int firstSeenAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "first_seen_at_ms");
            int lastUpdatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_updated_at_ms");
            int removedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "removed_at_ms");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int textColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
            int bigTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "big_text");
            int subTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sub_text");
            int summaryTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "summary_text");
            int categoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category");
            int userCategoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_category_id");
            int channelIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
            int groupKeyHashColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_key_hash");
            int ongoingColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_ongoing");
            int clearableColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_clearable");
            int visibilityColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_visibility");
            int importanceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "importance");
            int privacyModeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "privacy_mode");
            int sensitiveClassColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sensitive_class");
            int sensitiveColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_sensitive");
            int searchableColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_searchable");
            int readColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_read");
            int importantColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_important");
            int archivedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_archived");
            int laterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_later");
            int retentionUntilColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "retention_until_ms");
            int contentHashColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_hash");
            int revisionNoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "revision_no");
            int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at_ms");
            int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at_ms");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // Columns that may be NULL go through isNull and become Java null. record_uuid,
                // source_package, privacy_mode, revision_no, the is_ flags and the posted,
                // first-seen, last-updated, created and updated times are read directly. Each is_
                // column is true when its integer is nonzero, so is_read 1 maps to true and 0 to
                // false. source_notification_id, source_visibility, importance and revision_no are
                // narrowed to int.
                arrayList.add(new NotificationRecord(statement.getLong(idColumn), statement.getText(recordUuidColumn), statement.getText(sourcePackageColumn), statement.isNull(sourceAppLabelColumn) ? null : statement.getText(sourceAppLabelColumn), statement.isNull(keyHashColumn) ? null : statement.getText(keyHashColumn), statement.isNull(sourceNotificationIdColumn) ? null : Integer.valueOf((int) statement.getLong(sourceNotificationIdColumn)), statement.isNull(sourceTagColumn) ? null : statement.getText(sourceTagColumn), statement.getLong(postedAtColumn), statement.getLong(firstSeenAtColumn), statement.getLong(lastUpdatedAtColumn), statement.isNull(removedAtColumn) ? null : Long.valueOf(statement.getLong(removedAtColumn)), statement.isNull(titleColumn) ? null : statement.getText(titleColumn), statement.isNull(textColumn) ? null : statement.getText(textColumn), statement.isNull(bigTextColumn) ? null : statement.getText(bigTextColumn), statement.isNull(subTextColumn) ? null : statement.getText(subTextColumn), statement.isNull(summaryTextColumn) ? null : statement.getText(summaryTextColumn), statement.isNull(categoryColumn) ? null : statement.getText(categoryColumn), statement.isNull(userCategoryIdColumn) ? null : Long.valueOf(statement.getLong(userCategoryIdColumn)), statement.isNull(channelIdColumn) ? null : statement.getText(channelIdColumn), statement.isNull(groupKeyHashColumn) ? null : statement.getText(groupKeyHashColumn), ((int) statement.getLong(ongoingColumn)) != 0, ((int) statement.getLong(clearableColumn)) != 0, statement.isNull(visibilityColumn) ? null : Integer.valueOf((int) statement.getLong(visibilityColumn)), statement.isNull(importanceColumn) ? null : Integer.valueOf((int) statement.getLong(importanceColumn)), statement.getText(privacyModeColumn), statement.isNull(sensitiveClassColumn) ? null : statement.getText(sensitiveClassColumn), ((int) statement.getLong(sensitiveColumn)) != 0, ((int) statement.getLong(searchableColumn)) != 0, ((int) statement.getLong(readColumn)) != 0, ((int) statement.getLong(importantColumn)) != 0, ((int) statement.getLong(archivedColumn)) != 0, ((int) statement.getLong(laterColumn)) != 0, statement.isNull(retentionUntilColumn) ? null : Long.valueOf(statement.getLong(retentionUntilColumn)), statement.isNull(contentHashColumn) ? null : statement.getText(contentHashColumn), (int) statement.getLong(revisionNoColumn), statement.getLong(createdAtColumn), statement.getLong(updatedAtColumn)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Maps the app_policies row for a package to an AppPolicy, or returns null if the package has
     * none. Only the first stepped row is read.
     */
    private final Object getAppPolicy(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM app_policies WHERE source_package = ?");
        try {
            statement.bindText(1, this.argument);
            int sourcePackageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_package");
            int displayNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_name");
            int privacyModeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "privacy_mode");
            int retentionPolicyIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "retention_policy_id");
            int searchEnabledColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "search_enabled");
            int previewEnabledColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preview_enabled");
            int statsEnabledColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stats_enabled");
            int sensitiveDefaultColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sensitive_default");
            int userModifiedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_modified");
            int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at_ms");
            AppPolicy appPolicy = null;
            if (statement.step()) {
                // display_name, retention_policy_id and sensitive_default may be NULL and become
                // null. search_enabled, preview_enabled, stats_enabled and user_modified turn any
                // nonzero value into true. source_package, privacy_mode and updated_at_ms are read
                // without a NULL check.
                appPolicy = new AppPolicy(statement.getText(sourcePackageColumn), statement.isNull(displayNameColumn) ? null : statement.getText(displayNameColumn), statement.getText(privacyModeColumn), statement.isNull(retentionPolicyIdColumn) ? null : statement.getText(retentionPolicyIdColumn), ((int) statement.getLong(searchEnabledColumn)) != 0, ((int) statement.getLong(previewEnabledColumn)) != 0, ((int) statement.getLong(statsEnabledColumn)) != 0, statement.isNull(sensitiveDefaultColumn) ? null : statement.getText(sensitiveDefaultColumn), ((int) statement.getLong(userModifiedColumn)) != 0, statement.getLong(updatedAtColumn));
            }
            return appPolicy;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns one NotificationRecord whose notification_key_hash equals the argument, or null when
     * none does. The query has LIMIT 1 but no ORDER BY, so when several records share the hash,
     * SQLite decides which one comes back.
     */
    private final Object getByNotificationKeyHash(SQLiteConnection connection) {
        NotificationRecord notificationRecord;
        SQLiteStatement statement = connection.prepare("SELECT * FROM notification_records WHERE notification_key_hash = ? LIMIT 1");
        try {
            statement.bindText(1, this.argument);
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int recordUuidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "record_uuid");
            int sourcePackageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_package");
            int sourceAppLabelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_app_label");
            int keyHashColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notification_key_hash");
            int sourceNotificationIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_notification_id");
            int sourceTagColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_tag");
            int postedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "posted_at_ms");
            int firstSeenAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "first_seen_at_ms");
            int lastUpdatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_updated_at_ms");
            int removedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "removed_at_ms");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int textColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
            int bigTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "big_text");
            int subTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sub_text");
            int summaryTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "summary_text");
            int categoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category");
            int userCategoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_category_id");
            int channelIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
            int groupKeyHashColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_key_hash");
            int ongoingColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_ongoing");
            int clearableColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_clearable");
            int visibilityColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_visibility");
            int importanceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "importance");
            int privacyModeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "privacy_mode");
            int sensitiveClassColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sensitive_class");
            int sensitiveColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_sensitive");
            int searchableColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_searchable");
            int readColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_read");
            int importantColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_important");
            int archivedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_archived");
            int laterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_later");
            int retentionUntilColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "retention_until_ms");
            int contentHashColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_hash");
            int revisionNoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "revision_no");
            int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at_ms");
            int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at_ms");
            if (statement.step()) {
                // This mapping matches getNotificationsByPackage field for field. A change to
                // NotificationRecord's constructor or to the table's columns must be made in both
                // places.
                notificationRecord = new NotificationRecord(statement.getLong(idColumn), statement.getText(recordUuidColumn), statement.getText(sourcePackageColumn), statement.isNull(sourceAppLabelColumn) ? null : statement.getText(sourceAppLabelColumn), statement.isNull(keyHashColumn) ? null : statement.getText(keyHashColumn), statement.isNull(sourceNotificationIdColumn) ? null : Integer.valueOf((int) statement.getLong(sourceNotificationIdColumn)), statement.isNull(sourceTagColumn) ? null : statement.getText(sourceTagColumn), statement.getLong(postedAtColumn), statement.getLong(firstSeenAtColumn), statement.getLong(lastUpdatedAtColumn), statement.isNull(removedAtColumn) ? null : Long.valueOf(statement.getLong(removedAtColumn)), statement.isNull(titleColumn) ? null : statement.getText(titleColumn), statement.isNull(textColumn) ? null : statement.getText(textColumn), statement.isNull(bigTextColumn) ? null : statement.getText(bigTextColumn), statement.isNull(subTextColumn) ? null : statement.getText(subTextColumn), statement.isNull(summaryTextColumn) ? null : statement.getText(summaryTextColumn), statement.isNull(categoryColumn) ? null : statement.getText(categoryColumn), statement.isNull(userCategoryIdColumn) ? null : Long.valueOf(statement.getLong(userCategoryIdColumn)), statement.isNull(channelIdColumn) ? null : statement.getText(channelIdColumn), statement.isNull(groupKeyHashColumn) ? null : statement.getText(groupKeyHashColumn), ((int) statement.getLong(ongoingColumn)) != 0, ((int) statement.getLong(clearableColumn)) != 0, statement.isNull(visibilityColumn) ? null : Integer.valueOf((int) statement.getLong(visibilityColumn)), statement.isNull(importanceColumn) ? null : Integer.valueOf((int) statement.getLong(importanceColumn)), statement.getText(privacyModeColumn), statement.isNull(sensitiveClassColumn) ? null : statement.getText(sensitiveClassColumn), ((int) statement.getLong(sensitiveColumn)) != 0, ((int) statement.getLong(searchableColumn)) != 0, ((int) statement.getLong(readColumn)) != 0, ((int) statement.getLong(importantColumn)) != 0, ((int) statement.getLong(archivedColumn)) != 0, ((int) statement.getLong(laterColumn)) != 0, statement.isNull(retentionUntilColumn) ? null : Long.valueOf(statement.getLong(retentionUntilColumn)), statement.isNull(contentHashColumn) ? null : statement.getText(contentHashColumn), (int) statement.getLong(revisionNoColumn), statement.getLong(createdAtColumn), statement.getLong(updatedAtColumn));
            } else {
                notificationRecord = null;
            }
            return notificationRecord;
        } finally {
            statement.close();
        }
    }
}
