package com.weldanor.utils.db;

/**
 * A table row kept in a local database; each method gives the SQL for its table or its row.
 */
public interface Entity {
    String getCreateSql();

    String getDropSql();

    String getInsertSql();

    String getUpdateSql();

    String getDeleteSql();
}
