/*
 * Keeps a local SQLite database with one table, Vi10, that records pairs of vid and iid with a
 * reported flag. A single helper is created on the first getInstance call that passes a context.
 * Later calls, including those with a null context, get that same instance, or null if none was
 * made yet. Inserts, updates and deletes run the SQL each entity builds for itself under one
 * shared lock and return false on failure. The reads build their own queries and return either
 * comma-joined ids or parsed Vi10 rows.
 */
package com.weldanor.icd10.new_api.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldanor.utils.db.Entity;

import java.util.ArrayList;
import java.util.List;

public class IcdInternalDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "reportedVi10";
    private static final int DATABASE_VERSION = 4;

    /**
     * Each entity listed here is created in onCreate and dropped in onUpgrade.
     */
    private static final Entity[] tables = {
            new Vi10()
    };

    private static IcdInternalDB instance = null;

    /**
     * Lock taken by insert, update and delete, so those writes run one at a time.
     */
    private Object write = new Object();

    private IcdInternalDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static IcdInternalDB getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new IcdInternalDB(context);
        }
        return instance;
    }

    @Override
    public synchronized void onCreate(SQLiteDatabase db) {
        for (Entity entity : tables) {
            db.execSQL(entity.getCreateSql());
        }
    }

    @Override
    public synchronized void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops every table and recreates it, so stored rows, including
        // unreported ones, are lost on upgrade.
        if (newVersion > oldVersion) {
            for (Entity entity : tables) {
                db.execSQL(entity.getDropSql());
            }
            onCreate(db);
        }
    }

    public boolean insert(Entity entity) {
        synchronized (write) {
            SQLiteDatabase db = getWritableDatabase();
            String insertSql = entity.getInsertSql();
            try {
                db.execSQL(insertSql);
                return true;
            } catch (SQLException e) {
                return false;
            }
        }
    }

    public boolean update(Entity entity) {
        synchronized (write) {
            SQLiteDatabase db = getWritableDatabase();
            String updateSql = entity.getUpdateSql();
            try {
                db.execSQL(updateSql);
                return true;
            } catch (SQLException e) {
                return false;
            }
        }
    }

    public String getIidsByVids(String vids) {
        SQLiteDatabase db = getReadableDatabase();
        // vids is placed into the IN clause as given, so it must already be a comma separated list
        // such as "3,7"; matching iids are joined the same way, and the result is empty when
        // nothing matches.
        String sql = "SELECT iid FROM Vi10 WHERE vid IN(" + vids + ")";
        StringBuilder sb = new StringBuilder();
        try (Cursor cu = db.rawQuery(sql, null)) {
            for (cu.moveToFirst(); !cu.isAfterLast(); cu.moveToNext()) {
                sb.append(cu.getString(0)).append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    public String getVidsByIid(int iid) {
        SQLiteDatabase db = getReadableDatabase();
        // Returns the vids for this iid as a comma separated string, or an empty string when there
        // are none.
        String sql = "SELECT vid FROM Vi10 WHERE iid =" + iid;
        StringBuilder sb = new StringBuilder();
        try (Cursor cu = db.rawQuery(sql, null)) {
            for (cu.moveToFirst(); !cu.isAfterLast(); cu.moveToNext()) {
                sb.append(cu.getString(0)).append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    public boolean delete(Entity entity) {
        synchronized (write) {
            SQLiteDatabase db = getWritableDatabase();
            String deleteSql = entity.getDeleteSql();
            try {
                db.execSQL(deleteSql);
                return true;
            } catch (SQLException e) {
                return false;
            }
        }
    }

    public List<Vi10> getUnreportedVi10s() {
        List<Vi10> res = new ArrayList<Vi10>(0);
        SQLiteDatabase db = getReadableDatabase();
        // Returns an empty list when no row is unreported; otherwise each row is parsed by column
        // position, which matches the column order of getFindNotReportedSql.
        try (Cursor cu = db.rawQuery(Vi10.getFindNotReportedSql(), null)) {
            if (cu.moveToFirst()) {
                res = new ArrayList<Vi10>(cu.getCount());
                for (; !cu.isAfterLast(); cu.moveToNext()) {
                    res.add(Vi10.parse(cu));
                }
            }
        }
        return res;
    }

}
