/*
 * Describes one Vi10 row, identified by the pair vid and iid, and builds the SQL that creates,
 * drops, inserts, updates and deletes it by substituting the field values into fixed templates.
 * The reported flag is written as 1 or 0.
 */
package com.weldanor.icd10.new_api.data;

import android.database.Cursor;

import com.weldanor.utils.db.Entity;

public class Vi10 implements Entity {

    /**
     * The insert lists values without column names, so their order must stay vid, iid, reported,
     * as in getCreateSql.
     */
    private static final String SQL_INSERT_ENTITY = "INSERT INTO Vi10 VALUES(##vid##, ##iid##, ##reported##)";
    private static final String SQL_UPDATE_ENTITY = "UPDATE Vi10 SET reported=##reported## WHERE vid=##vid## AND iid=##iid##";
    private static final String SQL_DELETE_ENTITY = "DELETE FROM Vi10 WHERE vid=##vid## AND iid=##iid##";
    private static final String VID_TAG = "##vid##";
    private static final String IID_TAG = "##iid##";
    private static final String REPORTED_TAG = "##reported##";

    private int vid;
    private int iid;
    private boolean reported = false;

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    @Override
    public String getInsertSql() {
        int reportedVi10Field = this.reported ? 1 : 0;
        return SQL_INSERT_ENTITY.replace(VID_TAG, "" + this.vid).replace(IID_TAG, "" + this.iid).replace(REPORTED_TAG, "" + reportedVi10Field);
    }

    @Override
    public String getUpdateSql() {
        // true becomes 1 and false becomes 0, so a reported row with vid 5 and iid 9 yields UPDATE
        // Vi10 SET reported=1 WHERE vid=5 AND iid=9.
        int reportedVi10Field = this.reported ? 1 : 0;
        return SQL_UPDATE_ENTITY.replace(VID_TAG, "" + this.vid).replace(IID_TAG, "" + this.iid).replace(REPORTED_TAG, "" + reportedVi10Field);
    }

    @Override
    public String getDeleteSql() {
        return SQL_DELETE_ENTITY.replace(VID_TAG, "" + this.vid).replace(IID_TAG, "" + this.iid);
    }

    /**
     * Reads columns by index, so the cursor must select vid, iid and reported in that order; any
     * stored value other than 1 reads as not reported.
     */
    public static Vi10 parse(Cursor cu) {
        Vi10 res = new Vi10();
        res.setVid(cu.getInt(0));
        res.setIid(cu.getInt(1));
        res.setReported(cu.getInt(2) == 1);
        return res;
    }

    public static String getFindNotReportedSql() {
        return "SELECT vid, iid, reported FROM Vi10 WHERE reported=0";
    }

    @Override
    public String getCreateSql() {
        // The composite primary key makes a second insert of the same vid and iid fail, which
        // IcdInternalDB.insert reports as false.
        return "CREATE TABLE Vi10 (" +
                "vid INTEGER, " +
                "iid INTEGER, " +
                "reported BIT NULL DEFAULT 0, " +
                "PRIMARY KEY (vid, iid)" +
                ")";
    }

    @Override
    public String getDropSql() {
        return "DROP TABLE IF EXISTS Vi10";
    }

}
