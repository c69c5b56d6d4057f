/*
 * Singleton data access over the embedded database from the shared utils DB class. It runs SQL
 * against tables i10, a, g, m, r, s and v and turns the cursors into lists, sets or strings. Group
 * and INN lists are cached in fields after their first load. The cursor is closed here, except
 * from executeQuery and getIcd10, where the caller must close it.
 */
package com.weldanor.icd10;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.weldanor.icd10.appdata_model.TakeMethod;
import com.weldanor.icd10.new_api.model.AtcData;
import com.weldanor.icd10.new_api.model.GroupData;
import com.weldanor.icd10.new_api.model.InnData;
import com.weldanor.icd10.new_api.model.SearchData;
import com.weldanor.utils.EditTextUtils;
import com.weldanor.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class DB extends com.weldanor.utils.db.embeded.DB {
    /**
     * Quoted company names, used by getGroups to lift matching groups to the top and by search to
     * order drug results.
     */
    private static final String TOP_DRUGS_IN = "'Polpharma','Medana S.A.','Polfa Warszawa'";

    private static DB instance;

    private List<InnData> inns = null;
    private List<GroupData> drugs;

    private DB(Context context) {
        super(context);
    }

    /**
     * Lazily creates the single instance from the first context passed; later calls ignore their
     * context until close clears the instance.
     */
    public static DB getInstance(Context context) {
        if (instance == null) {
            instance = new DB(context);
        }
        return instance;
    }

    /**
     * Reads every row of table r into TakeMethod objects; an empty table gives an empty list.
     */
    public List<TakeMethod> getTakeMethods(Context context) {
        List<TakeMethod> ret;
        String sql = "SELECT id, name FROM r";
        try (Cursor c = execute(context, sql)) {
            ret = new ArrayList<>(c.getCount());
            if (!c.moveToFirst()) {
                c.close();
                return ret;
            }
            do {
                TakeMethod tm = new TakeMethod();
                tm.setId(c.getLong(0));
                tm.setName(c.getString(1));
                ret.add(tm);
            } while (c.moveToNext());
        }
        return ret;
    }

    public Cursor getIcd10(Context context, int length, String code) {
        // Matches codes exactly length characters long that start with code. For example, length 3
        // with "A0" selects codes like "A00" but not "A0" or "A001". The caller closes the
        // returned cursor.
        String sql = String.format(Utils.PL, "SELECT id, code, descr FROM i10 WHERE length(code) = %d AND code LIKE '%s%%'", length, code);
        return execute(context, sql);
    }

    public int getIcd10Id(Context context, int length, String code) {
        String sql = String.format(Utils.PL, "SELECT id, code, descr FROM i10 WHERE length(code) = %d AND code LIKE '%s%%'", length, code);
        try (Cursor c = execute(context, sql)) {
            if (!c.moveToFirst()) {
                // No match yields -1; otherwise the result is the id of the first row returned.
                return -1;
            }
            int id = c.getInt(0);
            c.close();
            return id;
        }
    }

    public List<AtcData> getAtcs(Context context, int length, String code) {
        String sql = "SELECT id, descr, code FROM a WHERE length(code) = " + length + " AND code LIKE '" + code + "%' ORDER BY code";
        try (Cursor c = execute(context, sql)) {
            List<AtcData> ret;
            c.moveToFirst();
            ret = new ArrayList<>(c.getCount());
            for (; !c.isAfterLast(); c.moveToNext()) {
                ret.add(new AtcData(c.getInt(0), c.getString(1), c.getString(2)));
            }
            return ret;
        }
    }

    /**
     * Doubles each single quote so the text can sit inside a quoted SQL literal; for example,
     * O'Neil becomes O''Neil.
     */
    public String escape(String cond) {
        return cond.replaceAll("'", "''");
    }

    /**
     * Returns the whole result as rows of strings; the method is synchronized, so concurrent calls
     * on the singleton run one at a time.
     */
    public synchronized ArrayList<ArrayList<String>> query(Context context, String sql) {
        ArrayList<ArrayList<String>> ret = new ArrayList<>();
        try (Cursor c = execute(context, sql)) {
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                ArrayList<String> row = new ArrayList<>();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Every column is read as a string and interned, so repeated values share one
                    // instance; a NULL column stays null.
                    String value = c.getString(i);
                    row.add(value == null ? null : value.intern());
                }
                ret.add(row);
            }
        }
        return ret;
    }

    /**
     * The client (calling) class must properly close the Cursor if this method is used.
     */
    public Cursor executeQuery(Context context, String sql) {
        return execute(context, sql);
    }


    /**
     * Returns column 0 of the first row, or "" when the query returns no row; the SQL and the
     * result are logged at info level.
     */
    public String getSingle(Context context, String sql) {
        try (Cursor c = execute(context, sql)) {
            c.moveToFirst();
            String single;
            if (!c.isAfterLast()) {
                single = c.getString(0);
            } else {
                single = "";
            }
            Log.i("WIDGET_INFO", "single = " + single + " [" + sql + "]");
            return single;
        }
    }

    /**
     * @return vId or null
     */
    public Integer getVidForGid(Context context, int gId) {
        String vid = getSingle(context, String.format(Utils.PL, "SELECT vid FROM v WHERE gid=%d", gId));
        try {
            // An empty string from a missing row, or a NULL or non-numeric vid, makes parseInt
            // throw NumberFormatException, which is mapped to null.
            return Integer.parseInt(vid);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Set<String> checkIcd10(Context context, Object wheres) {
        Set<String> icd10 = null;
        // wheres is inserted as-is into the IN list, so it must already be a comma-separated list
        // of SQL literals; the result is the subset of those codes that exist in i10.
        String sql = String.format("SELECT code FROM i10 WHERE code IN (%s)", wheres);
        try (Cursor c = executeQuery(context, sql)) {
            icd10 = new HashSet<String>(c.getCount());
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                icd10.add(c.getString(0));
            }
        }
        return icd10;
    }

    @Override
    public void close() {
        super.close();
        // Clearing the static reference makes the next getInstance build a new DB, whose caches
        // start empty.
        DB.instance = null;
    }

    public List<GroupData> getGroups(Context context) {
        // Once loaded, the same list object is returned on every call until close.
        if (this.drugs != null) return this.drugs;
        List<GroupData> ret;
        // The first branch tags groups from TOP_DRUGS_IN companies with spec 1 and the second tags
        // all groups with 0. After sorting, those companies' groups come first and also appear
        // again at their alphabetical place.
        String sql = "SELECT gid, name, company FROM ( " +
                "SELECT gid, name, company, 1 AS spec FROM g WHERE company IN " + "(" + TOP_DRUGS_IN + ")" +
                " UNION ALL " +
                "SELECT gid, name, company, 0 AS spec FROM g " +
                "ORDER BY spec DESC, name);";
        try (Cursor c = execute(context, sql)) {
            ret = this.drugs = new ArrayList<>(c.getCount());
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                ret.add(new GroupData(c.getInt(0), c.getString(1), c.getString(2)));
            }
        }
        return ret;
    }

    public List<String> search(Context context, CharSequence condition, boolean drug, boolean English, boolean inn, boolean atc) {
        // Blank input, or no type flag set, returns an empty list without querying.
        if (StringUtils.isBlank(condition) || (!drug && !inn && !atc && !English)) {
            return new ArrayList<>(0);
        }
        String con = escape(condition.toString());
        // The default condition matches on the start of text; only the English branch below swaps
        // it for a match anywhere inside text.
        String where = String.format("(text LIKE '%s%%' OR text LIKE '%% + %s%%')", con, con);
        String whereTypes = "";
        String orderBy = "";
        String orderByDrugTop = "((SELECT g.company FROM g WHERE g.gid = id) IN (%s)) DESC,";
        // Only one type is searched: the else-if chain gives drug priority over inn, then atc,
        // then English, mapping them to type codes 1, 2, 3 and 4.
        if (drug) {
            whereTypes += "1";
            // For drugs, rows whose group company is in TOP_DRUGS_IN sort first. The third format
            // argument fills that %s inside orderBy, and for other types String.format ignores it.
            orderBy = orderByDrugTop;
        } else if (inn) whereTypes += "2";
        else if (atc) whereTypes += "3";
        else if (English) {
            whereTypes += "4";
            where = String.format("(text LIKE '%%%s%%')", con);
        }

        String sql = String.format("SELECT type, id, name FROM s WHERE %s AND type IN (%s) ORDER BY " + orderBy + "name LIMIT 500", where, whereTypes, TOP_DRUGS_IN);

        Log.d("SEARCH", sql);
        List ret;
        try (Cursor c = execute(context, sql)) {
            c.moveToFirst();
            ret = new ArrayList<>(c.getCount());
            for (; !c.isAfterLast(); c.moveToNext()) {
                ret.add(new SearchData(c.getInt(0), c.getInt(1), c.getString(2)));
            }
        }
        return ret;
    }

    public String getIcd10Code(Context context, int id) {
        return executeForString(context, "SELECT code FROM i10 WHERE id=" + id);
    }

    public String getAtcCode(Context context, int id) {
        return executeForString(context, "SELECT code FROM a WHERE id=" + id);
    }

    public List<InnData> getInns(Context context) {
        // Loaded once, with names converted from HTML to plain text before they are stored.
        if (inns == null) {
            String sql = "SELECT id, name FROM m";
            try (Cursor c = executeQuery(context, sql)) {
                List<InnData> inns;
                c.moveToFirst();
                this.inns = inns = new ArrayList<>(c.getCount());
                for (; !c.isAfterLast(); c.moveToNext()) {
                    String name = EditTextUtils.returnTextFromHtml(c.getString(1)).toString();
                    int id = c.getInt(0);
                    InnData data = new InnData(id, name);
                    inns.add(data);
                }
            }
        }
        // Sorts the cached list on every call using InnData's natural ordering, then returns that
        // cached list itself.
        Collections.sort(this.inns);
        return inns;
    }

}
