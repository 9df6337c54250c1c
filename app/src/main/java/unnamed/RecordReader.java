/*
 * Packs many small, unrelated functions into one Function1 and chooses the behavior by a byte
 * fixed at construction. Some modes unwrap or test an Android Context, step once through a
 * navigation graph or a view tree, or read a controller from a view tag. Others format a map
 * entry, lower-case a regex match, quote a CSV field or return a constant. The SQLite modes each
 * prepare one query on the given connection, read the rows into a list or a single count, and
 * close the statement in a finally block before returning.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.mitetro.notify.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Apart from mode it holds no state, so an instance can be reused; every call recomputes or
 * re-queries from scratch.
 */
public final class RecordReader implements Function1 {
    /**
     * Set once in the constructor and read on every invoke call, so the same instance always takes
     * the same branch.
     */
    public final byte mode;

    public RecordReader(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input) {
        // The input is cast to whatever type the chosen mode expects, so the wrong type throws
        // ClassCastException. Numeric results such as counts and ids are returned boxed.
        switch (mode) {
            case 0: {
                Context context = (Context) input;
                // Moves exactly one level down a wrapper chain: a ContextWrapper yields its base
                // context, and any Context that is not a ContextWrapper yields null.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // The statement is closed in the finally block, so it is released even if a column
                // lookup or a row read throws; in that case no list is returned.
                SQLiteStatement statement = connection.prepare("SELECT * FROM app_policies ORDER BY display_name ASC");
                ArrayList<AppPolicy> policies;
                try {
                    // Column positions are resolved by name once, before the loop; a missing
                    // column makes getColumnIndexOrThrow throw before any row is read.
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
                    // The list is created only after every column index has resolved.
                    policies = new ArrayList<>();
                    while (statement.step()) {
                        String sourcePackage = statement.getText(sourcePackageColumn);
                        // Nullable text columns are checked with isNull first so that SQL NULL
                        // becomes Java null; source_package and privacy_mode are read without that
                        // check.
                        String displayName = statement.isNull(displayNameColumn) ? null : statement.getText(displayNameColumn);
                        String privacyMode = statement.getText(privacyModeColumn);
                        String retentionPolicyId = statement.isNull(retentionPolicyIdColumn) ? null
                                : statement.getText(retentionPolicyIdColumn);
                        // Flags are stored as integers: the long is narrowed to int and any
                        // nonzero result counts as true, so 1 or 2 read as true and 0 as false.
                        boolean searchEnabled = (int) statement.getLong(searchEnabledColumn) != 0;
                        boolean previewEnabled = (int) statement.getLong(previewEnabledColumn) != 0;
                        boolean statsEnabled = (int) statement.getLong(statsEnabledColumn) != 0;
                        String sensitiveDefault = statement.isNull(sensitiveDefaultColumn) ? null
                                : statement.getText(sensitiveDefaultColumn);
                        boolean userModified = (int) statement.getLong(userModifiedColumn) != 0;
                        // updated_at_ms is read as a raw long with no null check.
                        long updatedAtMs = statement.getLong(updatedAtColumn);
                        policies.add(new AppPolicy(sourcePackage, displayName, privacyMode, retentionPolicyId,
                                searchEnabled, previewEnabled, statsEnabled, sensitiveDefault, userModified, updatedAtMs));
                    }
                } finally {
                    statement.close();
                }
                // Rows come in ascending display_name order; an empty table gives an empty list,
                // not null.
                return policies;
            }
            case 2: {
                CoroutineContext.Element component = (CoroutineContext.Element) input;
                // Picks out the dispatcher from a coroutine context element; any other kind of
                // element yields null.
                return component instanceof CoroutineDispatcher ? (CoroutineDispatcher) component : null;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) input;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // Builds "key : value". For example, the entry ("tags", ["a", "b"]) with an
                // Object[] value becomes "tags : [a, b]", because Arrays.toString expands object
                // arrays. Other values, including primitive arrays, use the builder's default
                // text, and a null value prints as null. A key that is not a String throws
                // ClassCastException.
                StringBuilder builder = new StringBuilder().append(key).append(" : ");
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                }
                return builder.append(value).toString();
            }
            case 4:
                // Returns the same boxed long whatever the input.
                return 300L;
            case 5:
                // Identity: the input object itself is returned.
                return input;
            case 6:
                // Ignores the input and creates a fresh ToolkitBuilder on every call.
                return new ToolkitBuilder();
            case 7: {
                MatchResult match = (MatchResult) input;
                String value = match.getValue();
                // Lower-cases with Locale.ROOT so the result does not depend on the device's
                // language settings, for example under a Turkish locale.
                return value.toLowerCase(Locale.ROOT);
            }
            case 8:
                // Wraps the result of ScopeResolver.resolve for the given Scope in a new Resolved.
                return new Resolved(ScopeResolver.resolve((Scope) input));
            case 9: {
                Context context = (Context) input;
                // Same behavior as mode 0.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 10: {
                NavDestination node = (NavDestination) input;
                NavGraph parent = node.getParent();
                // Yields the parent only when this node is the one its parent starts with, that is
                // when the ids match; a root node gives null.
                return parent != null && parent.getStartDestinationId() == node.getId() ? parent : null;
            }
            case 11: {
                NavDestination node = (NavDestination) input;
                NavGraph parent = node.getParent();
                // Same test as mode 10: returns the parent only when this node is that parent's
                // start destination.
                return parent != null && parent.getStartDestinationId() == node.getId() ? parent : null;
            }
            case 12: {
                NavDestination node = (NavDestination) input;
                // The destination's numeric id, boxed as an Integer.
                return node.getId();
            }
            case 13: {
                Context context = (Context) input;
                ContextWrapper wrapper;
                if (context instanceof ContextWrapper) {
                    wrapper = (ContextWrapper) context;
                } else {
                    wrapper = null;
                }
                // Reaches the same result as mode 0 through an intermediate variable: a wrapper's
                // base context, otherwise null.
                return wrapper != null ? wrapper.getBaseContext() : null;
            }
            case 14: {
                Context context = (Context) input;
                // Only an Activity passes through; any other context, including a wrapper around
                // an Activity, gives null without unwrapping.
                return context instanceof Activity ? (Activity) context : null;
            }
            case 15: {
                NavDestination node = (NavDestination) input;
                // Unlike modes 10 and 11, returns the parent unconditionally; a root destination
                // gives null.
                return node.getParent();
            }
            case 16: {
                NavDestination node = (NavDestination) input;
                NavDestination start;
                // For a graph, looks up the node whose id is the graph's start destination id; a
                // plain destination has no start and gives null.
                if (node instanceof NavGraph) {
                    NavGraph group = (NavGraph) node;
                    start = group.findNode(group.getStartDestinationId());
                } else {
                    start = null;
                }
                return start;
            }
            case 17: {
                View view = (View) input;
                ViewParent parent = view.getParent();
                // A view's parent may be something other than a View, such as the top of the
                // hierarchy, and that case gives null here.
                return parent instanceof View ? (View) parent : null;
            }
            case 18: {
                View view = (View) input;
                Object tag = view.getTag(R.id.nav_controller_view_tag);
                // The tag may hold the controller through a WeakReference or directly; a cleared
                // reference, a missing tag or a tag of any other type gives null.
                return tag instanceof WeakReference ? (NavController) ((WeakReference) tag).get()
                        : tag instanceof NavController ? (NavController) tag : null;
            }
            case 19:
                // Modes 19 and 20 ignore the input and return Unit.
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21: {
                String value = (String) input;
                // Modes 21 and 22 both pass the string to NotificationExporter.quoteCsv and return
                // its result.
                return NotificationExporter.quoteCsv(value);
            }
            case 22: {
                String value = (String) input;
                return NotificationExporter.quoteCsv(value);
            }
            case 23: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Counts archived records; if step finds no row, the count falls back to 0.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM notification_records WHERE is_archived = 1");
                int count;
                try {
                    // step advances to the single row that COUNT(*) produces, and the long at
                    // column 0 is narrowed to int.
                    count = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                return count;
            }
            case 24: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Only rows with a category are grouped, so records without one never appear; with
                // no ORDER BY, SQLite decides the order of the groups.
                SQLiteStatement statement = connection.prepare("SELECT user_category_id AS category_id, COUNT(*) AS cnt FROM notification_records WHERE user_category_id IS NOT NULL GROUP BY user_category_id");
                ArrayList<CategoryCount> counts;
                try {
                    counts = new ArrayList<>();
                    while (statement.step()) {
                        // Columns are read by position: 0 is category_id and 1 is cnt, matching
                        // the select list.
                        long categoryId = statement.getLong(0);
                        int count = (int) statement.getLong(1);
                        // CategoryCount takes the count first and the category id second, the
                        // reverse of the column order.
                        counts.add(new CategoryCount(count, categoryId));
                    }
                } finally {
                    statement.close();
                }
                return counts;
            }
            case 25: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Returns archived records, newest posted_at_ms first; an empty result gives an
                // empty list.
                SQLiteStatement statement = connection.prepare("SELECT * FROM notification_records WHERE is_archived = 1 ORDER BY posted_at_ms DESC");
                ArrayList<NotificationRecord> records;
                try {
                    // SELECT * is matched to fields by name, so each column position is looked up
                    // here once; a renamed or missing column throws before any row is read.
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int recordUuidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "record_uuid");
                    int sourcePackageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_package");
                    int sourceAppLabelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_app_label");
                    int notificationKeyHashColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notification_key_hash");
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
                    int isOngoingColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_ongoing");
                    int isClearableColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_clearable");
                    int sourceVisibilityColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_visibility");
                    int importanceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "importance");
                    int privacyModeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "privacy_mode");
                    int sensitiveClassColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sensitive_class");
                    int isSensitiveColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_sensitive");
                    int isSearchableColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_searchable");
                    int isReadColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_read");
                    int isImportantColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_important");
                    int isArchivedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_archived");
                    int isLaterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_later");
                    int retentionUntilColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "retention_until_ms");
                    int contentHashColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_hash");
                    int revisionNoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "revision_no");
                    int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at_ms");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at_ms");
                    records = new ArrayList<>();
                    while (statement.step()) {
                        long id = statement.getLong(idColumn);
                        // record_uuid, source_package, privacy_mode and the time and counter
                        // columns are read without a null check, so the code expects every row to
                        // hold values there.
                        String recordUuid = statement.getText(recordUuidColumn);
                        String sourcePackage = statement.getText(sourcePackageColumn);
                        String sourceAppLabel = statement.isNull(sourceAppLabelColumn) ? null
                                : statement.getText(sourceAppLabelColumn);
                        String notificationKeyHash = statement.isNull(notificationKeyHashColumn) ? null
                                : statement.getText(notificationKeyHashColumn);
                        // Nullable integer columns become boxed Integer or Long values so that SQL
                        // NULL stays distinct from 0.
                        Integer sourceNotificationId;
                        if (statement.isNull(sourceNotificationIdColumn)) {
                            sourceNotificationId = null;
                        } else {
                            sourceNotificationId = (int) statement.getLong(sourceNotificationIdColumn);
                        }
                        String sourceTag = statement.isNull(sourceTagColumn) ? null : statement.getText(sourceTagColumn);
                        long postedAtMs = statement.getLong(postedAtColumn);
                        long firstSeenAtMs = statement.getLong(firstSeenAtColumn);
                        long lastUpdatedAtMs = statement.getLong(lastUpdatedAtColumn);
                        Long removedAtMs = statement.isNull(removedAtColumn) ? null
                                : Long.valueOf(statement.getLong(removedAtColumn));
                        String title = statement.isNull(titleColumn) ? null : statement.getText(titleColumn);
                        String text = statement.isNull(textColumn) ? null : statement.getText(textColumn);
                        String bigText = statement.isNull(bigTextColumn) ? null : statement.getText(bigTextColumn);
                        String subText = statement.isNull(subTextColumn) ? null : statement.getText(subTextColumn);
                        String summaryText = statement.isNull(summaryTextColumn) ? null
                                : statement.getText(summaryTextColumn);
                        String category = statement.isNull(categoryColumn) ? null : statement.getText(categoryColumn);
                        Long userCategoryId = statement.isNull(userCategoryIdColumn) ? null
                                : Long.valueOf(statement.getLong(userCategoryIdColumn));
                        String channelId = statement.isNull(channelIdColumn) ? null : statement.getText(channelIdColumn);
                        String groupKeyHash;
                        if (statement.isNull(groupKeyHashColumn)) {
                            groupKeyHash = null;
                        } else {
                            groupKeyHash = statement.getText(groupKeyHashColumn);
                        }
                        // Flag columns follow the same nonzero-is-true rule as the policy reader.
                        boolean isOngoing = (int) statement.getLong(isOngoingColumn) != 0;
                        boolean isClearable = (int) statement.getLong(isClearableColumn) != 0;
                        Integer sourceVisibility;
                        if (statement.isNull(sourceVisibilityColumn)) {
                            sourceVisibility = null;
                        } else {
                            sourceVisibility = (int) statement.getLong(sourceVisibilityColumn);
                        }
                        Integer importance = statement.isNull(importanceColumn) ? null
                                : Integer.valueOf((int) statement.getLong(importanceColumn));
                        String privacyMode = statement.getText(privacyModeColumn);
                        String sensitiveClass;
                        if (statement.isNull(sensitiveClassColumn)) {
                            sensitiveClass = null;
                        } else {
                            sensitiveClass = statement.getText(sensitiveClassColumn);
                        }
                        boolean isSensitive = (int) statement.getLong(isSensitiveColumn) != 0;
                        boolean isSearchable = (int) statement.getLong(isSearchableColumn) != 0;
                        boolean isRead = (int) statement.getLong(isReadColumn) != 0;
                        boolean isImportant = (int) statement.getLong(isImportantColumn) != 0;
                        // The query keeps only rows with is_archived = 1, so this flag reads true
                        // for every row returned here.
                        boolean isArchived = (int) statement.getLong(isArchivedColumn) != 0;
                        boolean isLater = (int) statement.getLong(isLaterColumn) != 0;
                        Long retentionUntilMs = statement.isNull(retentionUntilColumn) ? null
                                : Long.valueOf(statement.getLong(retentionUntilColumn));
                        String contentHash;
                        if (statement.isNull(contentHashColumn)) {
                            contentHash = null;
                        } else {
                            contentHash = statement.getText(contentHashColumn);
                        }
                        int revisionNo = (int) statement.getLong(revisionNoColumn);
                        long createdAtMs = statement.getLong(createdAtColumn);
                        long updatedAtMs = statement.getLong(updatedAtColumn);
                        // The constructor arguments are positional, so their order must match
                        // NotificationRecord's parameter order exactly. Swapping two values of the
                        // same type, such as two timestamps, would still compile but would store
                        // them in the wrong fields.
                        records.add(new NotificationRecord(id, recordUuid, sourcePackage, sourceAppLabel,
                                notificationKeyHash, sourceNotificationId, sourceTag, postedAtMs, firstSeenAtMs,
                                lastUpdatedAtMs, removedAtMs, title, text, bigText, subText, summaryText, category,
                                userCategoryId, channelId, groupKeyHash, isOngoing, isClearable, sourceVisibility,
                                importance, privacyMode, sensitiveClass, isSensitive, isSearchable, isRead,
                                isImportant, isArchived, isLater, retentionUntilMs, contentHash, revisionNo,
                                createdAtMs, updatedAtMs));
                    }
                } finally {
                    statement.close();
                }
                return records;
            }
            case 26: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Counts records marked important, with the same fallback to 0 when no row is
                // found.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM notification_records WHERE is_important = 1");
                int count;
                try {
                    count = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                return count;
            }
            case 27: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Counts records flagged sensitive in the same way.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM notification_records WHERE is_sensitive = 1");
                int count;
                try {
                    count = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                return count;
            }
            case 28: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Selects records that are neither important, marked for later nor archived, and
                // reads only the five columns it needs.
                SQLiteStatement statement = connection.prepare("SELECT id, source_package, posted_at_ms, is_sensitive, retention_until_ms FROM notification_records WHERE is_important = 0 AND is_later = 0 AND is_archived = 0");
                ArrayList<RetentionCandidate> candidates;
                try {
                    candidates = new ArrayList<>();
                    while (statement.step()) {
                        // Columns are read by positions 0 to 4 in select-list order, so any change
                        // to the query's column list requires changing these indexes as well.
                        long id = statement.getLong(0);
                        String sourcePackage = statement.getText(1);
                        long postedAtMs = statement.getLong(2);
                        boolean isSensitive = (int) statement.getLong(3) != 0;
                        // A NULL retention_until_ms stays null rather than becoming 0.
                        Long retentionUntilMs = statement.isNull(4) ? null : Long.valueOf(statement.getLong(4));
                        candidates.add(new RetentionCandidate(id, sourcePackage, postedAtMs, isSensitive, retentionUntilMs));
                    }
                } finally {
                    statement.close();
                }
                return candidates;
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) input;
                // Taken for any mode above 28 and for any negative byte: counts unread records,
                // those with is_read = 0.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM notification_records WHERE is_read = 0");
                int count;
                try {
                    count = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                return count;
            }
        }
    }
}
