package com.mitetro.core.database;

import unnamed.DaoHolder;
import unnamed.ReminderDao;
import unnamed.TagDao;
import unnamed.DaoProvider;
import unnamed.AppDatabase2;
import androidx.room.RoomDatabase;
import unnamed.NotifyStorage;
import unnamed.StatisticsDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract DaoHolder notificationDao();
    public abstract DaoProvider ruleDao();
    public abstract TagDao tagDao();
    public abstract ReminderDao reminderDao();
    public abstract StatisticsDao statisticsDao();
    public abstract AppDatabase2 categoryDao();
    /**
     * Volatile so a write from one thread is seen by reads on other threads without further
     * locking.
     */
    public static volatile AppDatabase instance;
    public static final NotifyStorage lock = new NotifyStorage((byte)13);

}
