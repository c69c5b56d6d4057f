package com.weldanor.utils.db.embeded;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.weldanor.utils.db.model.Banner;

/**
 * Queries on the embedded database (DataBase); all instances share its one connection.
 */
public class DB {
    private static DB instance;

    private final DataBase dataBase;

    protected DB(Context context) {
        dataBase = DataBase.getInstance(context);
    }

    public static DB getInstance(Context context) {
        if (instance == null) {
            instance = new DB(context);
        }
        return instance;
    }

    /**
     * The caller closes the cursor.
     */
    public Cursor execute(Context context, String sql) {
        return dataBase.getReadableDatabase().rawQuery(sql, null);
    }

    /**
     * The first column of the first row, or null when there is no row.
     */
    public String executeForString(Context context, String sql) {
        try (Cursor c = execute(context, sql)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Closes the connection; the next query opens it again.
     */
    public void close() {
        dataBase.close();
    }

    /**
     * A random 'banner' of table o with the drug it leads to (gb), or null when there is none.
     */
    public Banner getSmallAdvert(Context context) {
        try (Cursor c = dataBase.getReadableDatabase().rawQuery(
                "SELECT gb.gid, o.xvalue FROM o, gb WHERE o.id = gb.oid AND o.xkey = ? ORDER BY RANDOM() LIMIT 1",
                new String[]{"banner"})) {
            if (!c.moveToFirst()) {
                return null;
            }
            Banner banner = new Banner();
            banner.setGid(c.getInt(0));
            byte[] bytes = Base64.decode(c.getString(1), Base64.DEFAULT);
            banner.setBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            return banner;
        }
    }
}
