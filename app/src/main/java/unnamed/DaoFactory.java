/*
 * Builds one DAO on demand for an AppDatabase getter. The getter passes its AppDatabase_Impl and a
 * kind byte to the constructor. Each call to invoke then makes a new DAO over that database and
 * never reuses an earlier one.
 */
package unnamed;

import com.mitetro.core.database.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Makes the DAO of one AppDatabase getter, by kind: 0 notifications, 1 app policies, 2 retention
 * policies, 3 reminders, 4 rules, 5 user categories.
 */
public final class DaoFactory implements Function0<Object> {
    public final AppDatabase_Impl database;
    public final byte kind;

    public DaoFactory(AppDatabase_Impl database, byte kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new NotificationDao(database);
            case 1:
                return new AppPolicyDao(database);
            case 2:
                return new RetentionPolicyDao(database);
            case 3:
                return new ReminderDao(database);
            case 4:
                return new RuleDao(database);
            // Every kind other than 0 to 4 falls through to the category DAO, including 5 and any
            // out-of-range byte such as -1 or 9.
            default:
                return new CategoryDao(database);
        }
    }
}
