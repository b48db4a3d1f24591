/*
 * Creates and drops the SQLite tables USER_CREDENTIALS, CUSTOMER_INFO and STORE_INFO and supplies
 * open helpers and a session factory on greenDAO's base classes. OpenHelper opens the database at
 * SCHEMA_VERSION and creates the tables on first use. DevOpenHelper meets an older stored version
 * by clearing the session, dropping all three tables, setting the isCustomerNow preference to true
 * and recreating the tables empty, so stored rows do not survive an upgrade. newSession hands the
 * open database and DAO config map to DaoSession.
 */
package com.mirozo.app.generated_dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mirozo.app.database.SessionManager;
import com.mirozo.app.helpers.Functions;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 20).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which with
     * DevOpenHelper wipes all three tables.
     */
    public static final int SCHEMA_VERSION = 20;

    /**
     * The legacy tables. DatabaseHelper.migrateLegacyData reads them by column index, so the
     * column order is fixed; the columns it skips (CUSTOMER_INFO 4, 6, 17, 18 and STORE_INFO 9,
     * 15, 16, 25, 26) are not migrated.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, tables already present are left alone; without it, creating an
        // existing table throws. onCreate passes false because it runs only when no tables exist,
        // including after onUpgrade dropped them.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so a row inserted without an id
        // gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CREDENTIALS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: user_id
                "\"USERNAME\" TEXT," + // 1
                "\"USER_TYPE\" TEXT," + // 2
                "\"ACCESS_TOKEN\" TEXT," + // 3
                "\"PASSWORD\" TEXT);"); // 4
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EMAIL\" TEXT," + // 1
                "\"FIRST_NAME\" TEXT," + // 2
                "\"LAST_NAME\" TEXT," + // 3
                "\"FULL_NAME\" TEXT," + // 4
                "\"FACEBOOK_ID\" TEXT," + // 5
                "\"BIRTH_DATE\" TEXT," + // 6
                "\"GENDER\" TEXT," + // 7
                "\"PHONE_NUMBER\" TEXT," + // 8
                "\"PICTURE\" TEXT," + // 9
                "\"USERNAME\" TEXT," + // 10
                "\"ADDRESS\" TEXT," + // 11
                "\"USER_TYPE\" TEXT," + // 12
                "\"CITY_TOWN\" BLOB," + // 13: serialized Citytown
                "\"CURRENCY\" TEXT," + // 14: Currency as JSON
                "\"LANGUAGE_CODE\" TEXT," + // 15
                "\"CITY_TOWN_ID\" INTEGER," + // 16
                "\"IS_EMAIL_VERIFIED\" INTEGER," + // 17
                "\"IS_PHONE_NUMBER_VERIFIED\" INTEGER," + // 18
                "\"LAST_VISIT\" INTEGER," + // 19
                "\"LATEST_UPDATE\" INTEGER," + // 20
                "\"REGISTRATION_DATE\" INTEGER," + // 21
                "\"CURRENCY_CODE\" TEXT," + // 22
                "\"UNREAD_NOTIFICATIONS_COUNT\" INTEGER);"); // 23
        db.execSQL("CREATE TABLE " + constraint + "\"STORE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EMAIL\" TEXT," + // 1
                "\"NAME\" TEXT," + // 2
                "\"DESCRIPTION\" TEXT," + // 3
                "\"PHONE_NUMBER\" TEXT," + // 4
                "\"USERNAME\" TEXT," + // 5
                "\"ADDRESS\" TEXT," + // 6
                "\"USER_TYPE\" TEXT," + // 7
                "\"PICTURE\" TEXT," + // 8
                "\"FACEBOOK_ID\" TEXT," + // 9
                "\"CITY_TOWN_ID\" INTEGER," + // 10
                "\"CITY_TOWN\" BLOB," + // 11: serialized Citytown
                "\"CURRENCY\" TEXT," + // 12: Currency as JSON
                "\"LANGUAGE_CODE\" TEXT," + // 13
                "\"CURRENCY_CODE\" TEXT," + // 14
                "\"DELIVERY_EMAIL\" TEXT," + // 15
                "\"DELIVERY_FEES\" REAL," + // 16
                "\"CATEGORIES\" BLOB," + // 17: serialized List<Category>
                "\"REGISTRATION_DATE\" INTEGER," + // 18
                "\"LATEST_UPDATE\" INTEGER," + // 19
                "\"LAST_VISIT\" INTEGER," + // 20
                "\"PRODUCTS_COUNT\" INTEGER," + // 21
                "\"FOLLOWERS_COUNT\" INTEGER," + // 22
                "\"FOLLOWING\" INTEGER," + // 23
                "\"FULL_WORKING_TIME\" INTEGER," + // 24
                "\"IS_EMAIL_VERIFIED\" INTEGER," + // 25
                "\"IS_PHONE_NUMBER_VERIFIED\" INTEGER," + // 26
                "\"UNREAD_NOTIFICATIONS_COUNT\" INTEGER);"); // 27
    }

    /**
     * Without ifExists, dropping a table that is missing throws, which would abort a wipe of a
     * partly created database.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        String constraint = ifExists ? "IF EXISTS " : "";
        db.execSQL("DROP TABLE " + constraint + "\"USER_CREDENTIALS\"");
        db.execSQL("DROP TABLE " + constraint + "\"CUSTOMER_INFO\"");
        db.execSQL("DROP TABLE " + constraint + "\"STORE_INFO\"");
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // SQLiteOpenHelper runs onUpgrade inside a transaction, so a throw in any step here
            // rolls back the drops and re-creation together.
            SessionManager.getInstance().clearSession(true);
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            Functions.saveToSharedPreferencesBoolean("isCustomerNow", true);
            // Recreates all three tables empty; nothing from the old version is copied over.
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passing SCHEMA_VERSION is what lets SQLiteOpenHelper compare it with the version
            // stored in the file and choose onCreate or onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, entities with the same key are meant to resolve to
        // one object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
