/*
 * Dispatches on a byte id to a single database read or write and hands the outcome back as Object:
 * a list of mapped records, a count, a boolean, a set of ints, or Unit after a delete. The tables
 * touched are workspec, notification_records, rules, user_categories, SystemIdInfo and
 * WorkProgress. invoke switches on queryId and either runs a statement inline or delegates to one
 * of six private helpers. Five of those helpers map full workspec rows, and the sixth answers a
 * yes or no question. Each connection-based branch prepares its statement, resolves any column
 * indices by name, steps through the rows and closes the statement in a finally block. The only
 * instance state is queryId, so one instance always takes the same branch. Any throwable raised
 * along the way, including a wrong argument type, leaves invoke unchanged through sneakyThrow.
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
 * One Callback that runs one of several fixed SQL statements, chosen by queryId. Most cases
 * prepare their own statement and close it before returning. Cases 8 and 9 instead work on a
 * statement the caller passes in, and case 6 touches no database at all.
 */
public final class WorkSpecQueryTask implements Function1 {
   /**
    * Fixed at construction; selects the branch taken in invoke.
    */
   public final byte queryId;

   /**
    * Any byte is accepted. Values 0 to 18 have their own branch, and every other value selects the
    * update in the default case.
    */
   public WorkSpecQueryTask(byte id) {
      // Object's constructor runs first. Nothing else is set up here, so queryId is the whole
      // state an instance carries.
      super();
      // The byte is stored as given and widened to int when invoke switches on it. A caller
      // passing (byte) 200 stores -56, which matches no case label and so runs the default update.
      this.queryId = id;
   }

   /**
    * Maps every state 0 row whose schedule_requested_at differs from -1 into a record. The
    * returned list is empty when no row matches.
    */
   private final Object queryScheduledWorkSpecs(Object conn) throws Exception {
      // Called from invoke case 12, whose catch rethrows anything raised here unchanged. A
      // non-connection argument fails on this cast before any SQL is prepared.
      SQLiteConnection con = (SQLiteConnection)conn;
      // Only state 0 rows whose schedule_requested_at is anything other than -1. Together with the
      // query in queryUnscheduledWorkSpecs, this splits state 0 rows on the -1 sentinel. There is
      // no ORDER BY, so row order is whatever SQLite returns.
      SQLiteStatement st = con.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");

      // Declared before the try so the value assigned inside is still in scope after the finally
      // block, where it is returned.
      ArrayList items;
      try {
         // Each lookup turns a column name into its position in this statement's result set.
         // getColumnIndexOrThrow throws if the name is absent, before any row is read, and the
         // finally block still closes the statement. Resolving positions once here, rather than
         // per row, keeps the loop to plain indexed reads.
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "id");
         int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "state");
         int workerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "worker_class_name");
         int inputMergerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "input_merger_class_name");
         int inputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "input");
         int outputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "output");
         int initialDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "initial_delay");
         int intervalDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "interval_duration");
         int flexDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "flex_duration");
         int runAttemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "run_attempt_count");
         int backoffPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "backoff_policy");
         int backoffDelayDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "backoff_delay_duration");
         int lastEnqueueTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "last_enqueue_time");
         int minimumRetentionDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "minimum_retention_duration");
         // schedule_requested_at is the column the WHERE clause tests against -1. It is also read
         // back into each record further down.
         int scheduleRequestedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "schedule_requested_at");
         int runInForegroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "run_in_foreground");
         int outOfQuotaPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "out_of_quota_policy");
         int periodCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "period_count");
         int generationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "generation");
         int nextScheduleTimeOverrideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "next_schedule_time_override");
         int nextScheduleTimeOverrideGenerationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "next_schedule_time_override_generation");
         int stopReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "stop_reason");
         int traceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trace_tag");
         int requiredNetworkTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "required_network_type");
         // This column holds a blob rather than an integer code. It is decoded per row further
         // down by a separate converter, not by WorkTypeConverters.
         int requiredNetworkRequestIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "required_network_request");
         int requiresChargingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_charging");
         int requiresDeviceIdleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_device_idle");
         int requiresBatteryNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_battery_not_low");
         int requiresStorageNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_storage_not_low");
         int triggerContentUpdateDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trigger_content_update_delay");
         int triggerMaxContentDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trigger_max_content_delay");
         // Thirty-two indices are resolved in all, one per column named. Because the query uses
         // SELECT *, looking columns up by name keeps the reads correct whatever order the table
         // declares its columns in.
         int contentUriTriggersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "content_uri_triggers");
         // The list is created only after every column lookup has run.
         items = new ArrayList();

         // Each pass reads the current row and appends exactly one record, so the list size equals
         // the number of matched rows. With four matching rows, step returns true four times and
         // then false.
         while(st.step()) {
            String id = st.getText(idIndex);
            // The (int) cast keeps only the low 32 bits of the stored long before mapping. The
            // same narrowing applies to every int field read below.
            WorkInfo.State state = WorkTypeConverters.intToState((int)st.getLong(stateIndex));
            String workerClassName = st.getText(workerClassNameIndex);
            String inputMergerClassName = st.getText(inputMergerClassNameIndex);
            byte[] inputBlob = st.getBlob(inputIndex);
            // Input and output pass through Data.fromByteArray, which rebuilds a key-value payload
            // from its serialized bytes. Input is held in a local first, while output is decoded
            // inline; the result is the same either way.
            Data input = Data.fromByteArray(inputBlob);
            Data output = Data.fromByteArray(st.getBlob(outputIndex));
            // initial_delay, interval_duration and flex_duration stay as longs with no narrowing,
            // so their full 64-bit stored values reach the record.
            long initialDelay = st.getLong(initialDelayIndex);
            long intervalDuration = st.getLong(intervalDurationIndex);
            long flexDuration = st.getLong(flexDurationIndex);
            // As an example of the narrowing, a stored 4294967301, which is 2 to the 32nd plus 5,
            // would read here as 5. Ordinary small counts such as 3 pass through unchanged.
            int runAttemptCount = (int)st.getLong(runAttemptCountIndex);
            // The column holds an integer code. WorkTypeConverters maps it to the BackoffPolicy
            // enum the record constructor expects.
            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int)st.getLong(backoffPolicyIndex));
            long backoffDelayDuration = st.getLong(backoffDelayDurationIndex);
            long lastEnqueueTime = st.getLong(lastEnqueueTimeIndex);
            long minimumRetentionDuration = st.getLong(minimumRetentionDurationIndex);
            // The value is passed on unchanged. Because of the WHERE clause, every record built
            // here carries something other than -1 in this field.
            long scheduleRequestedAt = st.getLong(scheduleRequestedAtIndex);
            // Any nonzero stored value counts as true, not only 1.
            boolean runInForeground = (int)st.getLong(runInForegroundIndex) != 0;
            // The same converter pattern as backoff_policy: an integer code narrowed to int and
            // mapped to the OutOfQuotaPolicy enum.
            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int)st.getLong(outOfQuotaPolicyIndex));
            int periodCount = (int)st.getLong(periodCountIndex);
            int generation = (int)st.getLong(generationIndex);
            // next_schedule_time_override keeps its full long value, while the matching generation
            // on the next line is narrowed to int.
            long nextScheduleTimeOverride = st.getLong(nextScheduleTimeOverrideIndex);
            int nextScheduleTimeOverrideGeneration = (int)st.getLong(nextScheduleTimeOverrideGenerationIndex);
            int stopReason = (int)st.getLong(stopReasonIndex);
            boolean traceTagNull = st.isNull(traceTagIndex);
            // trace_tag is null-checked before getText, so a NULL column maps to null. The id and
            // class name columns above are read without such a check.
            String traceTag = traceTagNull ? null : st.getText(traceTagIndex);
            // The network type and the serialized network request are decoded separately. Both end
            // up inside one Constraints object, with the request passed first.
            NetworkType networkType = WorkTypeConverters.intToNetworkType((int)st.getLong(requiredNetworkTypeIndex));
            // The blob is handed as is to CoroutineLauncher.toNetworkRequest, and its result goes
            // into Constraints without a further check here.
            NetworkRequestCompat networkRequest = CoroutineLauncher.toNetworkRequest(st.getBlob(requiredNetworkRequestIndex));
            boolean requiresCharging = (int)st.getLong(requiresChargingIndex) != 0;
            boolean requiresDeviceIdle = (int)st.getLong(requiresDeviceIdleIndex) != 0;
            boolean requiresBatteryNotLow = (int)st.getLong(requiresBatteryNotLowIndex) != 0;
            boolean requiresStorageNotLow = (int)st.getLong(requiresStorageNotLowIndex) != 0;
            long triggerContentUpdateDelay = st.getLong(triggerContentUpdateDelayIndex);
            long triggerMaxContentDelay = st.getLong(triggerMaxContentDelayIndex);
            // This query does not filter on content_uri_triggers, so a row may carry an empty or
            // non-empty trigger blob. Each blob is decoded into a Set by WorkTypeConverters.
            Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(st.getBlob(contentUriTriggersIndex));
            // The constraint columns are folded into one object and passed as a single argument.
            // Four booleans and two longs sit side by side, so swapping two of them still
            // compiles.
            Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
            // The argument order must match the record constructor. Many neighbours share a type,
            // such as the run of longs after input and output, so a misordering still compiles.
            items.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                  periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag));
         }
      } finally {
         // Closing in finally releases the statement even when a row fails to map. In that case
         // the partial list is dropped and the exception propagates.
         st.close();
      }

      // The result is typed Object because invoke returns every branch's value through the same
      // Function1 return type.
      return items;
   }

   /**
    * Returns state 0 rows still at the -1 sentinel, limited by the budget computed in the query.
    * The result may be empty when the budget reaches 0.
    */
   private final Object queryUnscheduledWorkSpecs(Object conn) throws Exception {
      // Reached only from invoke case 13. A wrong argument type fails here with ClassCastException
      // before anything is prepared.
      SQLiteConnection con = (SQLiteConnection)conn;
      // The LIMIT is a budget, not a fixed size. It is the bound value minus the number of rows
      // whose schedule_requested_at is not -1, whose content_uri_triggers blob is empty and whose
      // state is outside 2, 3 and 5, floored at 0. With 20 bound and 15 such rows, at most 5 rows
      // come back, oldest last_enqueue_time first. With 25 such rows, MAX gives 0, so the result
      // is empty rather than a negative limit.
      SQLiteStatement st = con.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))");

      // Declared before the try so it can be returned after the finally block closes the
      // statement.
      ArrayList items;
      try {
         // Binds the single placeholder, index 1, which sits inside the subquery and is the 20 in
         // the budget above. It must be bound before the first step call.
         st.bindLong(1, 20L);
         // Index resolution mirrors queryScheduledWorkSpecs column for column, so each row is read
         // at the same named positions.
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "id");
         int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "state");
         int workerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "worker_class_name");
         int inputMergerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "input_merger_class_name");
         int inputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "input");
         int outputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "output");
         int initialDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "initial_delay");
         int intervalDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "interval_duration");
         int flexDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "flex_duration");
         int runAttemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "run_attempt_count");
         int backoffPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "backoff_policy");
         int backoffDelayDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "backoff_delay_duration");
         int lastEnqueueTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "last_enqueue_time");
         int minimumRetentionDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "minimum_retention_duration");
         int scheduleRequestedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "schedule_requested_at");
         int runInForegroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "run_in_foreground");
         int outOfQuotaPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "out_of_quota_policy");
         int periodCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "period_count");
         int generationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "generation");
         int nextScheduleTimeOverrideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "next_schedule_time_override");
         int nextScheduleTimeOverrideGenerationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "next_schedule_time_override_generation");
         int stopReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "stop_reason");
         int traceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trace_tag");
         int requiredNetworkTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "required_network_type");
         int requiredNetworkRequestIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "required_network_request");
         int requiresChargingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_charging");
         int requiresDeviceIdleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_device_idle");
         int requiresBatteryNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_battery_not_low");
         int requiresStorageNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_storage_not_low");
         int triggerContentUpdateDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trigger_content_update_delay");
         int triggerMaxContentDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trigger_max_content_delay");
         int contentUriTriggersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "content_uri_triggers");
         // The list is only created once the bind and every lookup have succeeded.
         items = new ArrayList();

         // Rows arrive in ascending last_enqueue_time and add keeps that order, so index 0 holds
         // the oldest unscheduled row. With a budget of 3 and rows enqueued at 50, 10 and 30, the
         // list holds them as 10, 30, 50.
         while(st.step()) {
            // Same row mapping as queryScheduledWorkSpecs, including int narrowing and the
            // null-checked trace_tag.
            String id = st.getText(idIndex);
            WorkInfo.State state = WorkTypeConverters.intToState((int)st.getLong(stateIndex));
            String workerClassName = st.getText(workerClassNameIndex);
            String inputMergerClassName = st.getText(inputMergerClassNameIndex);
            byte[] inputBlob = st.getBlob(inputIndex);
            Data input = Data.fromByteArray(inputBlob);
            Data output = Data.fromByteArray(st.getBlob(outputIndex));
            long initialDelay = st.getLong(initialDelayIndex);
            long intervalDuration = st.getLong(intervalDurationIndex);
            long flexDuration = st.getLong(flexDurationIndex);
            int runAttemptCount = (int)st.getLong(runAttemptCountIndex);
            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int)st.getLong(backoffPolicyIndex));
            long backoffDelayDuration = st.getLong(backoffDelayDurationIndex);
            long lastEnqueueTime = st.getLong(lastEnqueueTimeIndex);
            long minimumRetentionDuration = st.getLong(minimumRetentionDurationIndex);
            // Every record here carries -1 in this field, because the outer WHERE clause requires
            // it.
            long scheduleRequestedAt = st.getLong(scheduleRequestedAtIndex);
            boolean runInForeground = (int)st.getLong(runInForegroundIndex) != 0;
            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int)st.getLong(outOfQuotaPolicyIndex));
            int periodCount = (int)st.getLong(periodCountIndex);
            int generation = (int)st.getLong(generationIndex);
            long nextScheduleTimeOverride = st.getLong(nextScheduleTimeOverrideIndex);
            int nextScheduleTimeOverrideGeneration = (int)st.getLong(nextScheduleTimeOverrideGenerationIndex);
            int stopReason = (int)st.getLong(stopReasonIndex);
            boolean traceTagNull = st.isNull(traceTagIndex);
            String traceTag = traceTagNull ? null : st.getText(traceTagIndex);
            NetworkType networkType = WorkTypeConverters.intToNetworkType((int)st.getLong(requiredNetworkTypeIndex));
            NetworkRequestCompat networkRequest = CoroutineLauncher.toNetworkRequest(st.getBlob(requiredNetworkRequestIndex));
            boolean requiresCharging = (int)st.getLong(requiresChargingIndex) != 0;
            boolean requiresDeviceIdle = (int)st.getLong(requiresDeviceIdleIndex) != 0;
            boolean requiresBatteryNotLow = (int)st.getLong(requiresBatteryNotLowIndex) != 0;
            boolean requiresStorageNotLow = (int)st.getLong(requiresStorageNotLowIndex) != 0;
            long triggerContentUpdateDelay = st.getLong(triggerContentUpdateDelayIndex);
            long triggerMaxContentDelay = st.getLong(triggerMaxContentDelayIndex);
            // The budget subquery counts only rows with an empty trigger blob, but this outer
            // SELECT does not filter on the blob. Returned rows may therefore decode to a
            // non-empty trigger set.
            Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(st.getBlob(contentUriTriggersIndex));
            Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
            items.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                  periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag));
         }
      } finally {
         // The statement is released on every path. A failed row discards the partial list.
         st.close();
      }

      // Returns at most as many records as the computed budget allows, in enqueue order.
      return items;
   }

   /**
    * Maps every state 1 row, with no ordering or limit.
    */
   private final Object queryRunningWorkSpecs(Object conn) throws Exception {
      // Reached only from invoke case 14. The cast fails for any argument that is not a
      // connection.
      SQLiteConnection con = (SQLiteConnection)conn;
      // Every row in state 1, unordered and unbounded.
      SQLiteStatement st = con.prepare("SELECT * FROM workspec WHERE state=1");

      // Declared outside the try so it survives the finally block and can be returned.
      ArrayList items;
      try {
         // Thirty-two named lookups, the same set the other workspec queries resolve. A renamed
         // column would make getColumnIndexOrThrow throw here, before the loop.
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "id");
         int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "state");
         int workerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "worker_class_name");
         int inputMergerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "input_merger_class_name");
         int inputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "input");
         int outputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "output");
         int initialDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "initial_delay");
         int intervalDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "interval_duration");
         int flexDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "flex_duration");
         int runAttemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "run_attempt_count");
         int backoffPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "backoff_policy");
         int backoffDelayDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "backoff_delay_duration");
         int lastEnqueueTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "last_enqueue_time");
         int minimumRetentionDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "minimum_retention_duration");
         int scheduleRequestedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "schedule_requested_at");
         int runInForegroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "run_in_foreground");
         int outOfQuotaPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "out_of_quota_policy");
         int periodCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "period_count");
         int generationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "generation");
         int nextScheduleTimeOverrideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "next_schedule_time_override");
         int nextScheduleTimeOverrideGenerationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "next_schedule_time_override_generation");
         int stopReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "stop_reason");
         int traceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trace_tag");
         int requiredNetworkTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "required_network_type");
         int requiredNetworkRequestIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "required_network_request");
         int requiresChargingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_charging");
         int requiresDeviceIdleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_device_idle");
         int requiresBatteryNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_battery_not_low");
         int requiresStorageNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_storage_not_low");
         int triggerContentUpdateDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trigger_content_update_delay");
         int triggerMaxContentDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trigger_max_content_delay");
         int contentUriTriggersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "content_uri_triggers");
         // Created only after every index has resolved.
         items = new ArrayList();

         // Same row mapping as the other workspec queries. Keep all copies in step when a column
         // is added.
         while(st.step()) {
            // Every record here has state 1 from the filter. scheduleRequestedAt is not filtered,
            // so it may hold any value, -1 included.
            String id = st.getText(idIndex);
            WorkInfo.State state = WorkTypeConverters.intToState((int)st.getLong(stateIndex));
            String workerClassName = st.getText(workerClassNameIndex);
            String inputMergerClassName = st.getText(inputMergerClassNameIndex);
            byte[] inputBlob = st.getBlob(inputIndex);
            Data input = Data.fromByteArray(inputBlob);
            Data output = Data.fromByteArray(st.getBlob(outputIndex));
            long initialDelay = st.getLong(initialDelayIndex);
            long intervalDuration = st.getLong(intervalDurationIndex);
            long flexDuration = st.getLong(flexDurationIndex);
            int runAttemptCount = (int)st.getLong(runAttemptCountIndex);
            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int)st.getLong(backoffPolicyIndex));
            long backoffDelayDuration = st.getLong(backoffDelayDurationIndex);
            long lastEnqueueTime = st.getLong(lastEnqueueTimeIndex);
            long minimumRetentionDuration = st.getLong(minimumRetentionDurationIndex);
            // Read and passed on unchanged. Unlike cases 12 and 13, nothing in this query
            // constrains it.
            long scheduleRequestedAt = st.getLong(scheduleRequestedAtIndex);
            boolean runInForeground = (int)st.getLong(runInForegroundIndex) != 0;
            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int)st.getLong(outOfQuotaPolicyIndex));
            int periodCount = (int)st.getLong(periodCountIndex);
            int generation = (int)st.getLong(generationIndex);
            long nextScheduleTimeOverride = st.getLong(nextScheduleTimeOverrideIndex);
            int nextScheduleTimeOverrideGeneration = (int)st.getLong(nextScheduleTimeOverrideGenerationIndex);
            int stopReason = (int)st.getLong(stopReasonIndex);
            boolean traceTagNull = st.isNull(traceTagIndex);
            String traceTag = traceTagNull ? null : st.getText(traceTagIndex);
            NetworkType networkType = WorkTypeConverters.intToNetworkType((int)st.getLong(requiredNetworkTypeIndex));
            NetworkRequestCompat networkRequest = CoroutineLauncher.toNetworkRequest(st.getBlob(requiredNetworkRequestIndex));
            boolean requiresCharging = (int)st.getLong(requiresChargingIndex) != 0;
            boolean requiresDeviceIdle = (int)st.getLong(requiresDeviceIdleIndex) != 0;
            boolean requiresBatteryNotLow = (int)st.getLong(requiresBatteryNotLowIndex) != 0;
            boolean requiresStorageNotLow = (int)st.getLong(requiresStorageNotLowIndex) != 0;
            long triggerContentUpdateDelay = st.getLong(triggerContentUpdateDelayIndex);
            long triggerMaxContentDelay = st.getLong(triggerMaxContentDelayIndex);
            Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(st.getBlob(contentUriTriggersIndex));
            Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
            items.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                  periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag));
         }
      } finally {
         // The statement is closed even if mapping throws.
         st.close();
      }

      // The list may be empty when no row is in state 1.
      return items;
   }

   /**
    * Returns state 0 rows still at the -1 sentinel that carry a non-empty content_uri_triggers
    * blob.
    */
   private final Object queryContentTriggerWorkSpecs(Object conn) throws Exception {
      // Reached only from invoke case 15. A non-connection argument fails on this cast.
      SQLiteConnection con = (SQLiteConnection)conn;
      // Oldest last_enqueue_time first. Unlike the budgeted query in case 13 there is no limit, so
      // every matching row is returned.
      SQLiteStatement st = con.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time");

      // Declared outside the try so the finally block can run before the return.
      ArrayList items;
      try {
         // The same thirty-two named lookups as the other workspec queries, resolved once before
         // stepping.
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "id");
         int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "state");
         int workerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "worker_class_name");
         int inputMergerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "input_merger_class_name");
         int inputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "input");
         int outputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "output");
         int initialDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "initial_delay");
         int intervalDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "interval_duration");
         int flexDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "flex_duration");
         int runAttemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "run_attempt_count");
         int backoffPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "backoff_policy");
         int backoffDelayDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "backoff_delay_duration");
         int lastEnqueueTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "last_enqueue_time");
         int minimumRetentionDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "minimum_retention_duration");
         int scheduleRequestedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "schedule_requested_at");
         int runInForegroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "run_in_foreground");
         int outOfQuotaPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "out_of_quota_policy");
         int periodCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "period_count");
         int generationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "generation");
         int nextScheduleTimeOverrideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "next_schedule_time_override");
         int nextScheduleTimeOverrideGenerationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "next_schedule_time_override_generation");
         int stopReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "stop_reason");
         int traceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trace_tag");
         int requiredNetworkTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "required_network_type");
         int requiredNetworkRequestIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "required_network_request");
         int requiresChargingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_charging");
         int requiresDeviceIdleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_device_idle");
         int requiresBatteryNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_battery_not_low");
         int requiresStorageNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_storage_not_low");
         int triggerContentUpdateDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trigger_content_update_delay");
         int triggerMaxContentDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trigger_max_content_delay");
         int contentUriTriggersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "content_uri_triggers");
         // Created after every lookup succeeds, so a lookup failure never returns a partial list.
         items = new ArrayList();

         // Same row mapping as the other workspec queries.
         while(st.step()) {
            // LENGTH of a NULL blob is NULL, and NULL <> 0 is not true, so rows whose trigger
            // column is NULL are excluded along with empty ones. Every record here comes from a
            // blob with at least one byte.
            String id = st.getText(idIndex);
            WorkInfo.State state = WorkTypeConverters.intToState((int)st.getLong(stateIndex));
            String workerClassName = st.getText(workerClassNameIndex);
            String inputMergerClassName = st.getText(inputMergerClassNameIndex);
            byte[] inputBlob = st.getBlob(inputIndex);
            Data input = Data.fromByteArray(inputBlob);
            Data output = Data.fromByteArray(st.getBlob(outputIndex));
            long initialDelay = st.getLong(initialDelayIndex);
            long intervalDuration = st.getLong(intervalDurationIndex);
            long flexDuration = st.getLong(flexDurationIndex);
            int runAttemptCount = (int)st.getLong(runAttemptCountIndex);
            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int)st.getLong(backoffPolicyIndex));
            long backoffDelayDuration = st.getLong(backoffDelayDurationIndex);
            long lastEnqueueTime = st.getLong(lastEnqueueTimeIndex);
            long minimumRetentionDuration = st.getLong(minimumRetentionDurationIndex);
            // Always -1 here, because the WHERE clause demands it.
            long scheduleRequestedAt = st.getLong(scheduleRequestedAtIndex);
            boolean runInForeground = (int)st.getLong(runInForegroundIndex) != 0;
            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int)st.getLong(outOfQuotaPolicyIndex));
            int periodCount = (int)st.getLong(periodCountIndex);
            int generation = (int)st.getLong(generationIndex);
            long nextScheduleTimeOverride = st.getLong(nextScheduleTimeOverrideIndex);
            int nextScheduleTimeOverrideGeneration = (int)st.getLong(nextScheduleTimeOverrideGenerationIndex);
            int stopReason = (int)st.getLong(stopReasonIndex);
            boolean traceTagNull = st.isNull(traceTagIndex);
            String traceTag = traceTagNull ? null : st.getText(traceTagIndex);
            NetworkType networkType = WorkTypeConverters.intToNetworkType((int)st.getLong(requiredNetworkTypeIndex));
            NetworkRequestCompat networkRequest = CoroutineLauncher.toNetworkRequest(st.getBlob(requiredNetworkRequestIndex));
            boolean requiresCharging = (int)st.getLong(requiresChargingIndex) != 0;
            boolean requiresDeviceIdle = (int)st.getLong(requiresDeviceIdleIndex) != 0;
            boolean requiresBatteryNotLow = (int)st.getLong(requiresBatteryNotLowIndex) != 0;
            boolean requiresStorageNotLow = (int)st.getLong(requiresStorageNotLowIndex) != 0;
            long triggerContentUpdateDelay = st.getLong(triggerContentUpdateDelayIndex);
            long triggerMaxContentDelay = st.getLong(triggerMaxContentDelayIndex);
            // Unlike the budgeted query, every row reaching this decode has a non-empty blob.
            Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(st.getBlob(contentUriTriggersIndex));
            Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
            items.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                  periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag));
         }
      } finally {
         // The statement is closed even if mapping throws.
         st.close();
      }

      // The list is empty when no unscheduled row carries a trigger blob.
      return items;
   }

   /**
    * Reports whether any row has a state outside 2, 3 and 5.
    */
   private final Object hasUnfinishedWorkSpecs(Object conn) throws Exception {
      // Reached only from invoke case 17, which returns this method's answer unchanged.
      SQLiteConnection con = (SQLiteConnection)conn;
      // COUNT(*) > 0 yields one row holding 0 or 1. The aggregate already returns one row, so
      // LIMIT 1 changes nothing.
      SQLiteStatement st = con.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");

      // Declared outside the try so the value set inside is still in scope after the finally block
      // closes the statement.
      boolean hasUnfinished;
      try {
         // Only one step is taken, because the answer sits in column 0 of the first row.
         boolean stepped = st.step();
         hasUnfinished = false;
         // If step finds no row, the answer stays false, and column 0 is never read.
         if (stepped && (int)st.getLong(0) != 0) {
            hasUnfinished = true;
         }
      } finally {
         st.close();
      }

      // Autoboxed to Boolean so it fits the Object return type.
      return hasUnfinished;
   }

   /**
    * Returns the oldest state 0 rows, up to the bound limit.
    */
   private final Object queryEnqueuedWorkSpecs(Object conn) throws Exception {
      // Reached only from invoke case 18. A non-connection argument fails on this cast.
      SQLiteConnection con = (SQLiteConnection)conn;
      // Oldest last_enqueue_time first. Rows with equal times come back in no fixed order.
      SQLiteStatement st = con.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");

      // Declared outside the try so it can be returned after the finally block.
      ArrayList items;
      try {
         // Index 1 is the LIMIT placeholder. At most 200 records are built per call.
         st.bindLong(1, 200L);
         // The same thirty-two named lookups as the other workspec queries, resolved once after
         // the bind.
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "id");
         int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "state");
         int workerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "worker_class_name");
         int inputMergerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "input_merger_class_name");
         int inputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "input");
         int outputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "output");
         int initialDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "initial_delay");
         int intervalDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "interval_duration");
         int flexDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "flex_duration");
         int runAttemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "run_attempt_count");
         int backoffPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "backoff_policy");
         int backoffDelayDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "backoff_delay_duration");
         int lastEnqueueTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "last_enqueue_time");
         int minimumRetentionDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "minimum_retention_duration");
         int scheduleRequestedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "schedule_requested_at");
         int runInForegroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "run_in_foreground");
         int outOfQuotaPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "out_of_quota_policy");
         int periodCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "period_count");
         int generationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "generation");
         int nextScheduleTimeOverrideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "next_schedule_time_override");
         int nextScheduleTimeOverrideGenerationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "next_schedule_time_override_generation");
         int stopReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "stop_reason");
         int traceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trace_tag");
         int requiredNetworkTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "required_network_type");
         int requiredNetworkRequestIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "required_network_request");
         int requiresChargingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_charging");
         int requiresDeviceIdleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_device_idle");
         int requiresBatteryNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_battery_not_low");
         int requiresStorageNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "requires_storage_not_low");
         int triggerContentUpdateDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trigger_content_update_delay");
         int triggerMaxContentDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "trigger_max_content_delay");
         int contentUriTriggersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "content_uri_triggers");
         // Created only after the bind and every lookup succeed.
         items = new ArrayList();

         // Same row mapping as the other workspec queries.
         while(st.step()) {
            // With 250 rows in state 0, only the 200 with the earliest last_enqueue_time are
            // built. A repeat call returns those same rows unless the table changed in between.
            // Rows with equal times may swap places between calls.
            String id = st.getText(idIndex);
            WorkInfo.State state = WorkTypeConverters.intToState((int)st.getLong(stateIndex));
            String workerClassName = st.getText(workerClassNameIndex);
            String inputMergerClassName = st.getText(inputMergerClassNameIndex);
            byte[] inputBlob = st.getBlob(inputIndex);
            Data input = Data.fromByteArray(inputBlob);
            Data output = Data.fromByteArray(st.getBlob(outputIndex));
            long initialDelay = st.getLong(initialDelayIndex);
            long intervalDuration = st.getLong(intervalDurationIndex);
            long flexDuration = st.getLong(flexDurationIndex);
            int runAttemptCount = (int)st.getLong(runAttemptCountIndex);
            BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int)st.getLong(backoffPolicyIndex));
            long backoffDelayDuration = st.getLong(backoffDelayDurationIndex);
            long lastEnqueueTime = st.getLong(lastEnqueueTimeIndex);
            long minimumRetentionDuration = st.getLong(minimumRetentionDurationIndex);
            // The query does not filter on this column, so records may hold -1 or any other value.
            long scheduleRequestedAt = st.getLong(scheduleRequestedAtIndex);
            boolean runInForeground = (int)st.getLong(runInForegroundIndex) != 0;
            OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int)st.getLong(outOfQuotaPolicyIndex));
            int periodCount = (int)st.getLong(periodCountIndex);
            int generation = (int)st.getLong(generationIndex);
            long nextScheduleTimeOverride = st.getLong(nextScheduleTimeOverrideIndex);
            int nextScheduleTimeOverrideGeneration = (int)st.getLong(nextScheduleTimeOverrideGenerationIndex);
            int stopReason = (int)st.getLong(stopReasonIndex);
            boolean traceTagNull = st.isNull(traceTagIndex);
            String traceTag = traceTagNull ? null : st.getText(traceTagIndex);
            NetworkType networkType = WorkTypeConverters.intToNetworkType((int)st.getLong(requiredNetworkTypeIndex));
            NetworkRequestCompat networkRequest = CoroutineLauncher.toNetworkRequest(st.getBlob(requiredNetworkRequestIndex));
            boolean requiresCharging = (int)st.getLong(requiresChargingIndex) != 0;
            boolean requiresDeviceIdle = (int)st.getLong(requiresDeviceIdleIndex) != 0;
            boolean requiresBatteryNotLow = (int)st.getLong(requiresBatteryNotLowIndex) != 0;
            boolean requiresStorageNotLow = (int)st.getLong(requiresStorageNotLowIndex) != 0;
            long triggerContentUpdateDelay = st.getLong(triggerContentUpdateDelayIndex);
            long triggerMaxContentDelay = st.getLong(triggerMaxContentDelayIndex);
            Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(st.getBlob(contentUriTriggersIndex));
            Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
            items.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                  periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag));
         }
      } finally {
         // The statement is closed even if mapping throws.
         st.close();
      }

      // Between zero and 200 records, oldest first.
      return items;
   }

   // Runs the query selected by queryId.
   @Override
   public final Object invoke(Object p1) {
      // The expected argument type depends on queryId. Cases 8 and 9 cast it to SQLiteStatement,
      // case 6 accepts any object, and every other case casts it to SQLiteConnection. A mismatch
      // raises ClassCastException, which is rethrown like any other failure.
      try {
         // Copied into a local once, and the switch reads this copy. The byte widens to int there,
         // so (byte) 128 compares as -128 and falls to the default branch.
         byte id = this.queryId;
         // Returned by the write-only cases, which have no rows to report.
         Unit done = Unit.INSTANCE;
         // Read only by case 6, which returns it when the argument is null.
         boolean nullResult = true;
         // Used only as case 16's fallback count. Case 0 writes its own literal 0 instead.
         int noRows = 0;
         // Every case ends in a return, so control never falls through from one label to the next.
         // Cases 12 to 15, 17 and 18 delegate to the private helpers, and the rest do their work
         // inline.
         switch (id) {
            case 0: {
               // A non-connection argument fails here with ClassCastException, which the catch
               // below rethrows unchanged.
               SQLiteConnection con = (SQLiteConnection)p1;
               // No WHERE clause, so every row counts, including those whose is_archived flag or
               // removed_at_ms is set.
               SQLiteStatement st = con.prepare("SELECT COUNT(*) FROM notification_records");
               // Declared outside the try so the count survives the finally block.
               int count;
               try {
                  // COUNT(*) always yields one row. The 0 fallback only covers a step that finds
                  // none.
                  count = st.step() ? (int)st.getLong(0) : 0;
               } finally {
                  st.close();
               }
               // Boxed to Integer on return. A table of 1200 rows yields 1200.
               return count;
            }
            case 1: {
               // Cast, then prepare. A failure in prepare happens before the try, so there is no
               // statement to close yet.
               SQLiteConnection con = (SQLiteConnection)p1;
               // Only rows flagged is_later = 1, newest posted_at_ms first. Rows with equal times
               // keep no fixed order.
               SQLiteStatement st = con.prepare("SELECT * FROM notification_records WHERE is_later = 1 ORDER BY posted_at_ms DESC");
               // Declared outside the try so it can be returned after the statement is closed.
               ArrayList items;
               try {
                  // Thirty-seven indices are resolved by name before the first step. A missing
                  // column throws here, and the finally block still closes the statement.
                  int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "id");
                  int recordUuidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "record_uuid");
                  int sourcePackageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "source_package");
                  int sourceAppLabelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "source_app_label");
                  int notificationKeyHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "notification_key_hash");
                  int sourceNotificationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "source_notification_id");
                  int sourceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "source_tag");
                  int postedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "posted_at_ms");
                  int firstSeenAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "first_seen_at_ms");
                  int lastUpdatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "last_updated_at_ms");
                  int removedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "removed_at_ms");
                  int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "title");
                  int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "text");
                  int bigTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "big_text");
                  int subTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "sub_text");
                  int summaryTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "summary_text");
                  int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "category");
                  int userCategoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "user_category_id");
                  int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "channel_id");
                  int groupKeyHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "group_key_hash");
                  int isOngoingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_ongoing");
                  int isClearableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_clearable");
                  int sourceVisibilityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "source_visibility");
                  int importanceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "importance");
                  int privacyModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "privacy_mode");
                  int sensitiveClassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "sensitive_class");
                  int isSensitiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_sensitive");
                  int isSearchableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_searchable");
                  int isReadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_read");
                  int isImportantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_important");
                  int isArchivedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_archived");
                  int isLaterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_later");
                  int retentionUntilIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "retention_until_ms");
                  int contentHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "content_hash");
                  int revisionNoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "revision_no");
                  int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "created_at_ms");
                  int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "updated_at_ms");
                  // Created only after every lookup succeeds.
                  items = new ArrayList();
                  // Rows come back newest first. Records posted at 300, 100 and 200 ms land in the
                  // list as 300, 200, 100.
                  while(st.step()) {
                     // The row id is kept as a full long, unlike the narrowed int columns such as
                     // revision_no.
                     long recordId = st.getLong(idIndex);
                     String recordUuid = st.getText(recordUuidIndex);
                     String sourcePackage = st.getText(sourcePackageIndex);
                     // Nullable text columns are null-checked before getText, so NULL maps to
                     // null. record_uuid, source_package and privacy_mode are read without that
                     // check.
                     String sourceAppLabel = st.isNull(sourceAppLabelIndex) ? null : st.getText(sourceAppLabelIndex);
                     String notificationKeyHash = st.isNull(notificationKeyHashIndex) ? null : st.getText(notificationKeyHashIndex);
                     Integer sourceNotificationId;
                     if (st.isNull(sourceNotificationIdIndex)) {
                        sourceNotificationId = null;
                     } else {
                        // Narrowed to int, so only the low 32 bits of the stored value survive.
                        sourceNotificationId = (int)st.getLong(sourceNotificationIdIndex);
                     }
                     String sourceTag = st.isNull(sourceTagIndex) ? null : st.getText(sourceTagIndex);
                     // posted_at_ms, first_seen_at_ms and last_updated_at_ms are read with no null
                     // check and passed on as primitive longs.
                     long postedAtMs = st.getLong(postedAtIndex);
                     long firstSeenAtMs = st.getLong(firstSeenAtIndex);
                     long lastUpdatedAtMs = st.getLong(lastUpdatedAtIndex);
                     // Nullable integer columns become a boxed Long or Integer, so NULL stays
                     // distinct from 0.
                     Long removedAtMs = st.isNull(removedAtIndex) ? null : Long.valueOf(st.getLong(removedAtIndex));
                     String title = st.isNull(titleIndex) ? null : st.getText(titleIndex);
                     String text = st.isNull(textIndex) ? null : st.getText(textIndex);
                     String bigText = st.isNull(bigTextIndex) ? null : st.getText(bigTextIndex);
                     String subText = st.isNull(subTextIndex) ? null : st.getText(subTextIndex);
                     String summaryText = st.isNull(summaryTextIndex) ? null : st.getText(summaryTextIndex);
                     String category = st.isNull(categoryIndex) ? null : st.getText(categoryIndex);
                     // Boxed Long, so a NULL category link stays null rather than turning into 0.
                     Long userCategoryId = st.isNull(userCategoryIdIndex) ? null : Long.valueOf(st.getLong(userCategoryIdIndex));
                     String channelId = st.isNull(channelIdIndex) ? null : st.getText(channelIdIndex);
                     String groupKeyHash;
                     if (st.isNull(groupKeyHashIndex)) {
                        groupKeyHash = null;
                     } else {
                        groupKeyHash = st.getText(groupKeyHashIndex);
                     }
                     // For these flags, any nonzero value reads as true.
                     boolean isOngoing = (int)st.getLong(isOngoingIndex) != 0;
                     boolean isClearable = (int)st.getLong(isClearableIndex) != 0;
                     // Boxed Integer. A NULL visibility stays null, while a stored value is
                     // narrowed to int.
                     Integer sourceVisibility;
                     if (st.isNull(sourceVisibilityIndex)) {
                        sourceVisibility = null;
                     } else {
                        sourceVisibility = (int)st.getLong(sourceVisibilityIndex);
                     }
                     // Same null-preserving pattern as sourceVisibility, so a NULL importance is
                     // passed on as null.
                     Integer importance;
                     if (st.isNull(importanceIndex)) {
                        importance = null;
                     } else {
                        importance = (int)st.getLong(importanceIndex);
                     }
                     String privacyMode = st.getText(privacyModeIndex);
                     String sensitiveClass;
                     if (st.isNull(sensitiveClassIndex)) {
                        sensitiveClass = null;
                     } else {
                        sensitiveClass = st.getText(sensitiveClassIndex);
                     }
                     // The sensitivity, searchable, read, important, archived and later flags use
                     // the same nonzero test as the ongoing and clearable flags above.
                     boolean isSensitive = (int)st.getLong(isSensitiveIndex) != 0;
                     boolean isSearchable = (int)st.getLong(isSearchableIndex) != 0;
                     boolean isRead = (int)st.getLong(isReadIndex) != 0;
                     boolean isImportant = (int)st.getLong(isImportantIndex) != 0;
                     boolean isArchived = (int)st.getLong(isArchivedIndex) != 0;
                     // Always true in this case, because the WHERE clause keeps only is_later = 1
                     // rows.
                     boolean isLater = (int)st.getLong(isLaterIndex) != 0;
                     // Boxed Long, so a row with no retention limit passes null instead of 0.
                     Long retentionUntilMs = st.isNull(retentionUntilIndex) ? null : Long.valueOf(st.getLong(retentionUntilIndex));
                     String contentHash;
                     if (st.isNull(contentHashIndex)) {
                        contentHash = null;
                     } else {
                        contentHash = st.getText(contentHashIndex);
                     }
                     // Narrowed to int. The two timestamps that follow keep their full long
                     // values.
                     int revisionNo = (int)st.getLong(revisionNoIndex);
                     long createdAtMs = st.getLong(createdAtIndex);
                     long updatedAtMs = st.getLong(updatedAtIndex);
                     // Thirty-seven arguments in constructor order. The strings, booleans and
                     // longs each sit in long runs of the same type, so a misordering still
                     // compiles.
                     items.add(new NotificationRecord(recordId, recordUuid, sourcePackage, sourceAppLabel, notificationKeyHash, sourceNotificationId, sourceTag, postedAtMs, firstSeenAtMs, lastUpdatedAtMs, removedAtMs, title, text, bigText,
                           subText, summaryText, category, userCategoryId, channelId, groupKeyHash, isOngoing, isClearable, sourceVisibility, importance, privacyMode, sensitiveClass, isSensitive, isSearchable, isRead,
                           isImportant, isArchived, isLater, retentionUntilMs, contentHash, revisionNo, createdAtMs, updatedAtMs));
                  }
               } finally {
                  // The statement is closed even if building a record throws.
                  st.close();
               }
               // Empty when no row has is_later = 1.
               return items;
            }
            case 2: {
               // A non-connection argument fails on this cast before any statement is prepared.
               SQLiteConnection con = (SQLiteConnection)p1;
               // Same mapping as case 1, filtered on is_important = 1 instead. A row with both
               // flags set appears in both results.
               SQLiteStatement st = con.prepare("SELECT * FROM notification_records WHERE is_important = 1 ORDER BY posted_at_ms DESC");
               // Declared outside the try so it can be returned after the finally block.
               ArrayList items;
               try {
                  // The same thirty-seven named lookups as case 1.
                  int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "id");
                  int recordUuidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "record_uuid");
                  int sourcePackageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "source_package");
                  int sourceAppLabelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "source_app_label");
                  int notificationKeyHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "notification_key_hash");
                  int sourceNotificationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "source_notification_id");
                  int sourceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "source_tag");
                  int postedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "posted_at_ms");
                  int firstSeenAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "first_seen_at_ms");
                  int lastUpdatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "last_updated_at_ms");
                  int removedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "removed_at_ms");
                  int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "title");
                  int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "text");
                  int bigTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "big_text");
                  int subTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "sub_text");
                  int summaryTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "summary_text");
                  int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "category");
                  int userCategoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "user_category_id");
                  int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "channel_id");
                  int groupKeyHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "group_key_hash");
                  int isOngoingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_ongoing");
                  int isClearableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_clearable");
                  int sourceVisibilityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "source_visibility");
                  int importanceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "importance");
                  int privacyModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "privacy_mode");
                  int sensitiveClassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "sensitive_class");
                  int isSensitiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_sensitive");
                  int isSearchableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_searchable");
                  int isReadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_read");
                  int isImportantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_important");
                  int isArchivedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_archived");
                  int isLaterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "is_later");
                  int retentionUntilIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "retention_until_ms");
                  int contentHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "content_hash");
                  int revisionNoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "revision_no");
                  int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "created_at_ms");
                  int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "updated_at_ms");
                  // Created only after every lookup succeeds.
                  items = new ArrayList();
                  while(st.step()) {
                     // Same column handling as case 1. Keep the two copies aligned when a column
                     // changes.
                     long recordId = st.getLong(idIndex);
                     String recordUuid = st.getText(recordUuidIndex);
                     String sourcePackage = st.getText(sourcePackageIndex);
                     String sourceAppLabel = st.isNull(sourceAppLabelIndex) ? null : st.getText(sourceAppLabelIndex);
                     String notificationKeyHash = st.isNull(notificationKeyHashIndex) ? null : st.getText(notificationKeyHashIndex);
                     Integer sourceNotificationId;
                     if (st.isNull(sourceNotificationIdIndex)) {
                        sourceNotificationId = null;
                     } else {
                        sourceNotificationId = (int)st.getLong(sourceNotificationIdIndex);
                     }
                     String sourceTag = st.isNull(sourceTagIndex) ? null : st.getText(sourceTagIndex);
                     // The three timestamps are read as primitive longs with no null check,
                     // exactly as in case 1.
                     long postedAtMs = st.getLong(postedAtIndex);
                     long firstSeenAtMs = st.getLong(firstSeenAtIndex);
                     long lastUpdatedAtMs = st.getLong(lastUpdatedAtIndex);
                     Long removedAtMs = st.isNull(removedAtIndex) ? null : Long.valueOf(st.getLong(removedAtIndex));
                     String title = st.isNull(titleIndex) ? null : st.getText(titleIndex);
                     String text = st.isNull(textIndex) ? null : st.getText(textIndex);
                     String bigText = st.isNull(bigTextIndex) ? null : st.getText(bigTextIndex);
                     String subText = st.isNull(subTextIndex) ? null : st.getText(subTextIndex);
                     String summaryText = st.isNull(summaryTextIndex) ? null : st.getText(summaryTextIndex);
                     String category = st.isNull(categoryIndex) ? null : st.getText(categoryIndex);
                     Long userCategoryId = st.isNull(userCategoryIdIndex) ? null : Long.valueOf(st.getLong(userCategoryIdIndex));
                     String channelId = st.isNull(channelIdIndex) ? null : st.getText(channelIdIndex);
                     String groupKeyHash;
                     if (st.isNull(groupKeyHashIndex)) {
                        groupKeyHash = null;
                     } else {
                        groupKeyHash = st.getText(groupKeyHashIndex);
                     }
                     boolean isOngoing = (int)st.getLong(isOngoingIndex) != 0;
                     boolean isClearable = (int)st.getLong(isClearableIndex) != 0;
                     Integer sourceVisibility;
                     if (st.isNull(sourceVisibilityIndex)) {
                        sourceVisibility = null;
                     } else {
                        sourceVisibility = (int)st.getLong(sourceVisibilityIndex);
                     }
                     Integer importance;
                     if (st.isNull(importanceIndex)) {
                        importance = null;
                     } else {
                        importance = (int)st.getLong(importanceIndex);
                     }
                     String privacyMode = st.getText(privacyModeIndex);
                     String sensitiveClass;
                     if (st.isNull(sensitiveClassIndex)) {
                        sensitiveClass = null;
                     } else {
                        sensitiveClass = st.getText(sensitiveClassIndex);
                     }
                     boolean isSensitive = (int)st.getLong(isSensitiveIndex) != 0;
                     boolean isSearchable = (int)st.getLong(isSearchableIndex) != 0;
                     boolean isRead = (int)st.getLong(isReadIndex) != 0;
                     // Always true here, since the WHERE clause keeps only is_important = 1.
                     // isLater on the next lines may hold either value.
                     boolean isImportant = (int)st.getLong(isImportantIndex) != 0;
                     boolean isArchived = (int)st.getLong(isArchivedIndex) != 0;
                     boolean isLater = (int)st.getLong(isLaterIndex) != 0;
                     Long retentionUntilMs = st.isNull(retentionUntilIndex) ? null : Long.valueOf(st.getLong(retentionUntilIndex));
                     String contentHash;
                     if (st.isNull(contentHashIndex)) {
                        contentHash = null;
                     } else {
                        contentHash = st.getText(contentHashIndex);
                     }
                     int revisionNo = (int)st.getLong(revisionNoIndex);
                     long createdAtMs = st.getLong(createdAtIndex);
                     long updatedAtMs = st.getLong(updatedAtIndex);
                     items.add(new NotificationRecord(recordId, recordUuid, sourcePackage, sourceAppLabel, notificationKeyHash, sourceNotificationId, sourceTag, postedAtMs, firstSeenAtMs, lastUpdatedAtMs, removedAtMs, title, text, bigText,
                           subText, summaryText, category, userCategoryId, channelId, groupKeyHash, isOngoing, isClearable, sourceVisibility, importance, privacyMode, sensitiveClass, isSensitive, isSearchable, isRead,
                           isImportant, isArchived, isLater, retentionUntilMs, contentHash, revisionNo, createdAtMs, updatedAtMs));
                  }
               } finally {
                  st.close();
               }
               // Newest posted first, and empty when no row is flagged important.
               return items;
            }
            case 3: {
               // A non-connection argument fails on this cast before the DELETE is prepared.
               SQLiteConnection con = (SQLiteConnection)p1;
               // Removes every notification record with no filter. The result is done, not a row
               // count.
               SQLiteStatement st = con.prepare("DELETE FROM notification_records");
               // step executes the DELETE. Its boolean result is ignored because a DELETE returns
               // no rows.
               try {
                  st.step();
               } finally {
                  st.close();
               }
               // Returns Unit.INSTANCE, so the caller gets a non-null value rather than a count of
               // deleted rows.
               return done;
            }
            case 4: {
               // A non-connection argument fails on this cast before the query is prepared.
               SQLiteConnection con = (SQLiteConnection)p1;
               // Highest priority first, with ties broken by ascending id so the order is stable.
               // Rows (id 3, priority 5), (id 1, priority 5) and (id 7, priority 2) come back as
               // ids 1, 3, 7.
               SQLiteStatement st = con.prepare("SELECT * FROM rules ORDER BY priority DESC, id ASC");
               // Declared outside the try so it survives the finally block.
               ArrayList items;
               try {
                  // Eight columns resolved by name. A missing one throws before any rule is read.
                  int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "id");
                  int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "name");
                  int enabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "enabled");
                  int priorityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "priority");
                  int conditionJsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "condition_json");
                  int actionJsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "action_json");
                  int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "created_at_ms");
                  int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "updated_at_ms");
                  // Created only after every lookup succeeds.
                  items = new ArrayList();
                  while(st.step()) {
                     long ruleId = st.getLong(idIndex);
                     String name = st.getText(nameIndex);
                     // Any nonzero value counts as enabled.
                     boolean enabled = (int)st.getLong(enabledIndex) != 0;
                     // Narrowed to int for the record. The ORDER BY above sorts on the stored
                     // value before any narrowing.
                     int priority = (int)st.getLong(priorityIndex);
                     // Both JSON columns are passed on as raw strings. Nothing here parses or
                     // checks them.
                     String conditionJson = st.getText(conditionJsonIndex);
                     String actionJson = st.getText(actionJsonIndex);
                     long createdAtMs = st.getLong(createdAtIndex);
                     long updatedAtMs = st.getLong(updatedAtIndex);
                     items.add(new Rule(ruleId, name, enabled, priority, conditionJson, actionJson, createdAtMs, updatedAtMs));
                  }
               } finally {
                  st.close();
               }
               // Empty when the rules table has no rows.
               return items;
            }
            case 5: {
               // A non-connection argument fails on this cast.
               SQLiteConnection con = (SQLiteConnection)p1;
               // Same order as case 4, restricted to enabled = 1, so the enabled rules keep their
               // relative order.
               SQLiteStatement st = con.prepare("SELECT * FROM rules WHERE enabled = 1 ORDER BY priority DESC, id ASC");
               // Declared outside the try so it can be returned after the statement closes.
               ArrayList items;
               try {
                  // The same eight named lookups as case 4.
                  int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "id");
                  int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "name");
                  int enabledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "enabled");
                  int priorityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "priority");
                  int conditionJsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "condition_json");
                  int actionJsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "action_json");
                  int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "created_at_ms");
                  int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "updated_at_ms");
                  items = new ArrayList();
                  while(st.step()) {
                     long ruleId = st.getLong(idIndex);
                     String name = st.getText(nameIndex);
                     // Always true in this case, since the WHERE clause keeps only enabled = 1
                     // rows.
                     boolean enabled = (int)st.getLong(enabledIndex) != 0;
                     int priority = (int)st.getLong(priorityIndex);
                     String conditionJson = st.getText(conditionJsonIndex);
                     String actionJson = st.getText(actionJsonIndex);
                     long createdAtMs = st.getLong(createdAtIndex);
                     long updatedAtMs = st.getLong(updatedAtIndex);
                     items.add(new Rule(ruleId, name, enabled, priority, conditionJson, actionJson, createdAtMs, updatedAtMs));
                  }
               } finally {
                  st.close();
               }
               // Empty when no rule is enabled.
               return items;
            }
            // There is no cast in this branch, so any argument type is accepted without a
            // ClassCastException, and no statement is opened.
            case 6:
               // No database access: the result is true only when the argument is null, and false
               // otherwise.
               return p1 != null ? false : nullResult;
            case 7: {
               // A non-connection argument fails on this cast.
               SQLiteConnection con = (SQLiteConnection)p1;
               // DISTINCT collapses repeated work_spec_id values into one string per id. The order
               // is unspecified.
               SQLiteStatement st = con.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
               // Declared outside the try so it survives the finally block.
               ArrayList items;
               try {
                  items = new ArrayList();
                  while(st.step()) {
                     // Column 0 is the only column selected. Rows holding ids a, a and b give a
                     // two-element list holding a and b, in whatever order SQLite returns them.
                     items.add(st.getText(0));
                  }
               } finally {
                  st.close();
               }
               // Empty when SystemIdInfo has no rows.
               return items;
            }
            // Works from whatever position the caller's statement has reached. Calling this twice
            // on the same statement advances it to its second row.
            case 8: {
               SQLiteStatement st = (SQLiteStatement)p1;
               // The statement belongs to the caller and is not closed here. Only one step is
               // taken, and the result is whether it produced a row.
               return st.step();
            }
            case 9: {
               SQLiteStatement st = (SQLiteStatement)p1;
               // A LinkedHashSet drops repeats but keeps first-seen order. Rows 4, 2, 4 and 9 give
               // the set 4, 2, 9.
               LinkedHashSet values = new LinkedHashSet();
               // Drains the caller's statement, taking column 0 of each row as an int. The
               // statement stays open for the caller to close.
               while(st.step()) {
                  // Each value is narrowed to int and boxed to Integer before it is added.
                  values.add((int)st.getLong(0));
               }
               // An exhausted or empty statement yields an empty set.
               return values;
            }
            case 10: {
               // A non-connection argument fails on this cast.
               SQLiteConnection con = (SQLiteConnection)p1;
               // NOCASE folds only ASCII letters. "apple" sorts before "Banana", but letters
               // outside ASCII compare by their raw values.
               SQLiteStatement st = con.prepare("SELECT * FROM user_categories ORDER BY name COLLATE NOCASE");
               // Declared outside the try so it can be returned after the finally block.
               ArrayList items;
               try {
                  // Four columns resolved by name before the first step.
                  int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "id");
                  int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "name");
                  int normalizedNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "normalized_name");
                  int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st, "created_at_ms");
                  items = new ArrayList();
                  while(st.step()) {
                     // The id and created_at_ms stay as full longs. Both name columns are read as
                     // text with no null check.
                     long categoryId = st.getLong(idIndex);
                     String name = st.getText(nameIndex);
                     String normalizedName = st.getText(normalizedNameIndex);
                     long createdAtMs = st.getLong(createdAtIndex);
                     items.add(new UserCategory(categoryId, name, normalizedName, createdAtMs));
                  }
               } finally {
                  st.close();
               }
               // Sorted by name ignoring ASCII case, and empty when the table has no rows.
               return items;
            }
            case 11: {
               // A non-connection argument fails on this cast before the DELETE is prepared.
               SQLiteConnection con = (SQLiteConnection)p1;
               // Clears the whole WorkProgress table. The result is done, not a row count.
               SQLiteStatement st = con.prepare("DELETE FROM WorkProgress");
               try {
                  // step executes the DELETE. Its boolean result is ignored because a DELETE
                  // returns no rows.
                  st.step();
               } finally {
                  st.close();
               }
               // Returns Unit.INSTANCE, the same value case 3 returns after its delete.
               return done;
            }
            // Cases 12 to 15 and 18 each return a possibly empty list of WorkSpec records, built
            // by the same row mapping.
            case 12:
               // Scheduled rows: state 0 with schedule_requested_at other than -1.
               return queryScheduledWorkSpecs(p1);
            case 13:
               // Unscheduled rows: state 0 still at -1, capped by the computed budget.
               return queryUnscheduledWorkSpecs(p1);
            case 14:
               // Every row in state 1.
               return queryRunningWorkSpecs(p1);
            case 15:
               // Unscheduled state 0 rows that carry a non-empty trigger blob.
               return queryContentTriggerWorkSpecs(p1);
            case 16: {
               // A non-connection argument fails on this cast.
               SQLiteConnection con = (SQLiteConnection)p1;
               // Counts rows with a state outside 2, 3 and 5 that carry a non-empty
               // content_uri_triggers blob. An empty blob has LENGTH 0, so those rows are
               // excluded.
               SQLiteStatement st = con.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
               // Declared outside the try so the count survives the finally block.
               int count;
               try {
                  // noRows is 0 and is used only when step finds no row.
                  count = st.step() ? (int)st.getLong(0) : noRows;
               } finally {
                  st.close();
               }
               // Rows in states 0, 1 and 2, each with a non-empty trigger blob, give 2, because
               // state 2 is excluded. A row in state 0 with an empty blob adds nothing.
               return count;
            }
            case 17:
               // Returns a Boolean computed from a single aggregate row.
               return hasUnfinishedWorkSpecs(p1);
            case 18:
               // At most 200 state 0 records, oldest last_enqueue_time first.
               return queryEnqueuedWorkSpecs(p1);
            // Any queryId outside 0 to 18, negative bytes included, lands here and runs this
            // update. A new id added without its own case would therefore run this write instead
            // of failing.
            default: {
               // A non-connection argument fails here with ClassCastException, which the catch
               // below rethrows like any other failure.
               SQLiteConnection con = (SQLiteConnection)p1;
               // Sets the -1 sentinel on every row whose state is outside 2, 3 and 5. This is the
               // same state condition used by the budget in case 13 and by cases 16 and 17. The
               // result is how many rows changed.
               SQLiteStatement st = con.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
               // Declared outside the try so the count survives the finally block.
               int changedRows;
               try {
                  // A single step executes the UPDATE. It returns no rows, so its boolean result
                  // is not used.
                  st.step();
                  // Read right after the update steps and before the statement closes, so no other
                  // statement runs on this connection in between.
                  changedRows = SQLiteConnectionUtil.getTotalChangedRows(con);
               } finally {
                  st.close();
               }
               // Five rows in states 0, 1, 2, 3 and 5 give 2, since only the state 0 and state 1
               // rows match. A matching row that already holds -1 still counts, because SQLite
               // counts every row an UPDATE matches.
               return changedRows;
            }
         }
      } catch (Throwable thrown) {
         // Every failure, checked or not, leaves unchanged and unwrapped, so callers see the
         // original exception type. The throw keyword only tells the compiler this path ends,
         // because sneakyThrow never returns normally.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so nothing is tested at runtime. Any Throwable passes
      // through, including checked exceptions that invoke does not declare.
      throw (T) thrown;
   }
}
