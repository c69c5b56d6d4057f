package com.weldanor.utils.db.embeded;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The embedded database file "icd10.db". On first use it is created by running the SQL script
 * shipped as the asset icd10.sql, whose statements end with ";" at a line's end.
 */
public class DataBase extends SQLiteOpenHelper {
    private static final String NAME = "icd10.db";
    private static final String SCRIPT = "icd10.sql";

    private static DataBase instance;

    private final Context context;

    private DataBase(Context context) {
        super(context, NAME, null, 1);
        this.context = context;
    }

    public static synchronized DataBase getInstance(Context context) {
        if (instance == null) {
            instance = new DataBase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String script;
        try (InputStream in = context.getAssets().open(SCRIPT)) {
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset " + SCRIPT, e);
        }
        // Runs inside the helper's transaction, so a failed statement leaves no database behind.
        for (String statement : script.split(";\\s*\\n")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The data has one version so far.
    }

    /**
     * The date of the data, kept in table o under the key "date"; null when it is missing.
     */
    public String getVersionDateAsString(Context context) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT xvalue FROM o WHERE xkey = ?", new String[]{"date"})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
