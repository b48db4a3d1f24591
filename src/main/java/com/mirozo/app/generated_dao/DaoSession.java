package com.mirozo.app.generated_dao;

import android.database.sqlite.SQLiteDatabase;

import d.a.a.a_2;
import d.a.a.c_2;

import java.util.Map;

/**
 * Session over one database handle, created by DaoMaster's newSession methods.
 */
public class DaoSession extends c_2 {

    public DaoSession(SQLiteDatabase db, d.a.a.c.c_2 type, Map<Class<? extends a_2<?, ?>>, d.a.a.d.a_2> daoConfigMap) {
        super(db);
    }

    public void clear() {

    }
}
