/*
 * Room implementation of AppDatabase that names the tables Room should track and clear, supplies
 * the open delegate, and hands out the DAOs. Each DAO getter reads its own Lazy, so DaoFactory
 * builds a DAO on the first request and the same object is returned after that. The invalidation
 * tracker and clearAllTables list the same ten tables in the same order, so a table added to or
 * removed from the schema belongs in both lists. No auto-migrations, auto-migration specs or type
 * converters are declared.
 */
package com.mitetro.core.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.NotificationDao;
import unnamed.ReminderDao;
import unnamed.RetentionPolicyDao;
import unnamed.DispatchUtils;
import kotlin.collections.CollectionsKt;
import unnamed.AppPolicyDao;
import unnamed.DaoFactory;
import unnamed.AndroidCompat;
import unnamed.CategoryDao;
import unnamed.OpenHelperFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KClass;
import androidx.room.RoomOpenDelegateMarker;
import kotlin.jvm.internal.Reflection;
import unnamed.RuleDao;
import unnamed.CursorUtil;
import androidx.room.InvalidationTracker;
import androidx.sqlite.SQLiteConnection;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DaoFactory is given this database and its own byte selector. LazyKt.lazy with no mode
     * argument is synchronized, so two threads asking for the same DAO at once still get a single
     * instance.
     */
    public final Lazy categoryDaoLazy = LazyKt.lazy(new DaoFactory(this, (byte)5));
    public final Lazy notificationDaoLazy = LazyKt.lazy(new DaoFactory(this, (byte)0));
    public final Lazy reminderDaoLazy = LazyKt.lazy(new DaoFactory(this, (byte)3));
    public final Lazy appPolicyDaoLazy = LazyKt.lazy(new DaoFactory(this, (byte)1));
    public final Lazy ruleDaoLazy = LazyKt.lazy(new DaoFactory(this, (byte)4));
    public final Lazy retentionPolicyDaoLazy = LazyKt.lazy(new DaoFactory(this, (byte)2));

    /**
     * The first map links the FTS table notification_records_fts to notification_records for
     * change tracking. The empty second map means no database views are tracked. The varargs are
     * the ten observed tables.
     */
    @Override // unnamed.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("notification_records_fts", "notification_records");
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        InvalidationTracker invalidationTracker = new InvalidationTracker(this, linkedHashMap, linkedHashMap2, "notification_records", "notification_records_fts", "app_policies", "retention_policies", "reminders", "tags", "notification_tags", "rules", "daily_statistics", "user_categories");
        return invalidationTracker;
    }

    /**
     * Each call returns a new OpenHelperFactory that is bound to this database.
     */
    @Override // unnamed.RoomDatabase
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new OpenHelperFactory(this);
    }

    /**
     * This getter and the five below it all work the same way: getValue runs the DaoFactory once
     * and then returns the cached DAO, cast to its interface.
     */
    @Override // com.mitetro.core.database.AppDatabase
    public final AppPolicyDao appPolicyDao() {
        return (AppPolicyDao)this.appPolicyDaoLazy.getValue();
    }

    @Override // com.mitetro.core.database.AppDatabase
    public final NotificationDao notificationDao() {
        return (NotificationDao)this.notificationDaoLazy.getValue();
    }

    @Override // com.mitetro.core.database.AppDatabase
    public final RetentionPolicyDao retentionPolicyDao() {
        return (RetentionPolicyDao)this.retentionPolicyDaoLazy.getValue();
    }

    @Override // com.mitetro.core.database.AppDatabase
    public final ReminderDao reminderDao() {
        return (ReminderDao)this.reminderDaoLazy.getValue();
    }

    @Override // com.mitetro.core.database.AppDatabase
    public final RuleDao ruleDao() {
        return (RuleDao)this.ruleDaoLazy.getValue();
    }

    @Override // com.mitetro.core.database.AppDatabase
    public final CategoryDao categoryDao() {
        return (CategoryDao)this.categoryDaoLazy.getValue();
    }

    /**
     * The schema declares no auto-migrations, so the spec map passed in is ignored and a new empty
     * list is returned on every call.
     */
    @Override // unnamed.RoomDatabase
    public final List createAutoMigrations(Map map) {
        return new ArrayList<>();
    }

    @Override // unnamed.RoomDatabase
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    /**
     * Maps nine classes to the same shared empty list: the six DAOs plus CursorUtil, AndroidCompat
     * and DispatchUtils. An empty list means that class needs no type converter, and LinkedHashMap
     * keeps insertion order.
     */
    @Override // unnamed.RoomDatabase
    protected final Map getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(NotificationDao.class);
        List emptyList = CollectionsKt.emptyList();
        linkedHashMap.put(orCreateKotlinClass, emptyList);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(AppPolicyDao.class), emptyList);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(RetentionPolicyDao.class), emptyList);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(ReminderDao.class), emptyList);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(CursorUtil.class), emptyList);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(AndroidCompat.class), emptyList);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(RuleDao.class), emptyList);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(DispatchUtils.class), emptyList);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(CategoryDao.class), emptyList);
        return linkedHashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Clears every table in this list, which matches the tracker's list. The false value is
        // passed as Room's hasForeignKeys flag.
        performClear(false, "notification_records", "notification_records_fts", "app_policies", "retention_policies", "reminders", "tags", "notification_tags", "rules", "daily_statistics", "user_categories");
    }

    /**
     * Starts the invalidation tracker on a newly opened connection; the open delegate calls it.
     */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
