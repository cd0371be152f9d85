/*
 * Stores and reads plan records in one SQLite table through the shared PlanHelperDB singleton.
 * Each write method copies the bean's five fields into ContentValues keyed by column name and
 * applies them. Rows are matched by the time string rather than by the numeric id, so time acts as
 * the record key. Every method opens the shared database handle, does one operation and closes it
 * in finally, so no handle stays open between calls. Errors are logged and swallowed, so callers
 * get no failure signal.
 */
package com.tormeren.dailyplan.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tormeren.dailyplan.activity.MyApp;
import com.tormeren.dailyplan.bean.PlanBean;

import java.util.ArrayList;
import java.util.List;

public class PlanDaoManager {

    /**
     * Static, so every instance shares it; each constructor reassigns it, but getInstance hands
     * back the same helper every time.
     */
    static PlanHelperDB helper;

    public PlanDaoManager() {
        helper = PlanHelperDB.getInstance(MyApp.getContext());
    }
    /**
     * insert to db
     */
    public void insert(PlanBean planBean) {
        // Opened outside the try, so a failure to open reaches the caller instead of being logged,
        // unlike in update and delete. The row id returned by insert is ignored.
        SQLiteDatabase db = helper.openWriteLink();
        try {
            ContentValues values = new ContentValues();
            values.put("title", planBean.getTitle());
            values.put("content", planBean.getContent());
            values.put("progressplan", planBean.getProgressplan());
            values.put("time", planBean.getTime());
            values.put("timeString", planBean.getTimeString());
            db.insert(PlanHelperDB.TABLE_NAME_ACTION,null,values);
        } catch (Exception e) {
            Log.e("ygyg",e.toString());
        } finally {
            helper.closeLink();
        }
    }

    /**
     * update db
     */
    public void updateByTime(PlanBean planBean) {
        try {
            SQLiteDatabase db = helper.openWriteLink();
            ContentValues values = new ContentValues();
            values.put("title", planBean.getTitle());
            values.put("content", planBean.getContent());
            values.put("progressplan", planBean.getProgressplan());
            values.put("time", planBean.getTime());
            values.put("timeString", planBean.getTimeString());
            // Overwrites every row whose time equals the bean's time; if none matches, nothing is
            // written and no row is added.
            db.update(PlanHelperDB.TABLE_NAME_ACTION, values, "time=?", new String[]{planBean.getTime()});
        } catch (Exception e) {
            Log.e("ygyg",e.toString());
        } finally {
            helper.closeLink();
        }
    }

    /**
     * delete from db
     */
    public void delectByTime(String time) {
        try {
            SQLiteDatabase db = helper.openWriteLink();
            // Deletes every row whose time column equals the argument.
            db.delete(PlanHelperDB.TABLE_NAME_ACTION, "time=?", new String[]{time});
        } catch (Exception e) {
            Log.e("ygyg",e.toString());
        } finally {
            helper.closeLink();
        }
    }

    /**
     * query all
     */
    public List<PlanBean> queryAll() {
        SQLiteDatabase db = helper.openReadLink();
        List<PlanBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // If an exception occurs, it is logged and the rows read so far are returned, possibly
            // an empty list. The result is never null.
            cursor = db.query(PlanHelperDB.TABLE_NAME_ACTION, null, null, null, null, null, null, null);
            // A cursor with zero rows ends the loop at once; each row's columns are copied by name
            // into a new bean.
            while (cursor.getCount() > 0 && cursor.moveToNext()) {
                ContentValues contentValues = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor,contentValues);
                PlanBean planBean = new PlanBean(contentValues.getAsString("title"),contentValues.getAsString("content"),contentValues.getAsString("progressplan"),contentValues.getAsString("time"),contentValues.getAsString("timeString"));
                list.add(planBean);
            }
        } catch (Exception e) {
            Log.e("ygyg",e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.closeLink();
        }
        return list;
    }

}
