package com.mirozo.app.generated_dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mirozo.app.database.SessionManager;
import com.mirozo.app.helpers.Functions;

import d.a.a.b_2;
import d.a.a.c.c_2;

/**
 * Master of DAO (schema version 20).
 */
public class DaoMaster extends b_2 {
    /**
     * Raising this runs onUpgrade on devices with an older database. With DevOpenHelper, that
     * discards all local tables.
     */
    public static final int SCHEMA_VERSION = 20;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {

    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {

    }

    /**
     * Upgrades do not migrate. Any version change drops every table and recreates it, losing local
     * data.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs before the drop, so it happens even if the later steps fail.
            SessionManager.e().a(true);
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Forces the stored "isCustomerNow" flag to true before the tables are recreated.
            Functions.saveToSharedPreferencesBoolean("isCustomerNow", true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SQLiteOpenHelper compares this version with the on-disk one to decide whether
            // onCreate or onUpgrade runs.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a fresh database, so the tables are created without an existence
            // check.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, c_2.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(c_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
