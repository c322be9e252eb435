/*
 * Declares the Room database over the single file table and hands out one shared instance. Callers
 * reach the DAO through Companion.getInstance(), which builds the database from the application
 * context on its first call and returns that same object afterwards.
 */
package com.wx.scan.fingertip.dao;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.wx.scan.fingertip.app.ZJMyApplication;

@Database(entities = {FileDaoBean.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract FileDao FileDao();
    public static final Companion Companion = new Companion();
    public static AppDatabase instance;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Synchronized on the Companion object, so two threads calling at once cannot both see
         * null and build two databases.
         */
        public final synchronized AppDatabase getInstance() {
            if (AppDatabase.instance == null) {
                AppDatabase.instance = Room.databaseBuilder(ZJMyApplication.Companion.getCONTEXT(), AppDatabase.class, "_APP_DATABASE").addCallback(new RoomDatabase.Callback() {
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                }).build();
            }
            return AppDatabase.instance;
        }
    }
}
