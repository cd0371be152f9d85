/*
 * Owns the app's single SQLite database and the one connection the DAO shares. getInstance creates
 * the helper lazily. openReadLink and openWriteLink reuse the cached handle while it is open.
 * closeLink closes the handle and forgets it, so the next open call fetches a fresh one.
 */
package com.tormeren.dailyplan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlanHelperDB extends SQLiteOpenHelper {

    public static final String TABLE_NAME_ACTION = "dayplan_action";
    private static final String DB_NAME = "plan.db";
    private static final int DB_VERSION = 1;
    private static PlanHelperDB mHelper = null;
    private SQLiteDatabase mDB = null;
    private static final Object mLock = new Object();

    public PlanHelperDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs when the database has no schema yet; dropping first makes the table start
        // empty before it is created.
        String createsql_action = "DROP TABLE IF EXISTS " + PlanHelperDB.TABLE_NAME_ACTION + ";";
        db.execSQL(createsql_action);

        createsql_action = "CREATE TABLE IF NOT EXISTS "
                + PlanHelperDB.TABLE_NAME_ACTION
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT ,title TEXT,content TEXT,progressplan TEXT,time TEXT,timeString" +
                "  TEXT);";
        db.execSQL(createsql_action);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public static PlanHelperDB getInstance(Context context) {
        if (mHelper == null) {
            synchronized (mLock) {
                // Checked again inside the lock so two racing threads build only one helper; the
                // context from the first call is the one kept.
                if (mHelper == null) {
                    mHelper = new PlanHelperDB(context);
                }
            }
        }
        return mHelper;
    }

    public SQLiteDatabase openReadLink() {
        // Returns whatever handle is cached, so after openWriteLink this read call hands back that
        // same writable handle.
        if (mDB == null || !mDB.isOpen()) {
            mDB = mHelper.getReadableDatabase();
        }
        return mDB;
    }

    public SQLiteDatabase openWriteLink() {
        if (mDB == null || !mDB.isOpen()) {
            mDB = mHelper.getWritableDatabase();
        }
        return mDB;
    }

    public void closeLink() {
        if (mDB != null && mDB.isOpen()) {
            mDB.close();
            mDB = null;
        }
    }

    public String getDbName() {
        return mHelper != null ? mHelper.getDatabaseName() : DB_NAME;
    }

}
