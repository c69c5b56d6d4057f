package com.weldanor.icd10.new_api.model;

/**
 * One ATC code of a list (a row), for example "A 10 BA 02" "Metformina".
 */
public class AtcData {
    private final int id;
    private final String descr;
    private final String code;

    public AtcData(int id, String descr, String code) {
        this.id = id;
        this.descr = descr;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getDescr() {
        return descr;
    }

    public String getCode() {
        return code;
    }
}
