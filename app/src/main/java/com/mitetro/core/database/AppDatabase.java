/*
 * Declares the Room database as abstract accessors for six DAOs, which AppDatabase_Impl supplies,
 * plus a shared static instance field and a static lock object.
 */
package com.mitetro.core.database;

import unnamed.NotificationDao;
import unnamed.ReminderDao;
import unnamed.RetentionPolicyDao;
import unnamed.AppPolicyDao;
import unnamed.CategoryDao;
import androidx.room.RoomDatabase;
import unnamed.NotifyStorage;
import unnamed.RuleDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract NotificationDao notificationDao();
    public abstract AppPolicyDao appPolicyDao();
    public abstract RetentionPolicyDao retentionPolicyDao();
    public abstract ReminderDao reminderDao();
    public abstract RuleDao ruleDao();
    public abstract CategoryDao categoryDao();
    /**
     * volatile makes a write by one thread visible to every other thread that later reads this
     * field.
     */
    public static volatile AppDatabase instance;
    public static final NotifyStorage lock = new NotifyStorage((byte)13);

}
