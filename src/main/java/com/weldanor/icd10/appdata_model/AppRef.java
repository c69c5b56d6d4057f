package com.weldanor.icd10.appdata_model;

/**
 * Reference from a drug to one of its INN, ATC or ICD-10 entries: the entry's id, the text shown
 * and an optional description. Special marks an ICD-10 link the user added.
 */
public final class AppRef {
    private final int id;
    private final String name;
    private final String descr;
    private boolean special = false;

    public AppRef(int id, String name, String descr) {
        this.id = id;
        this.name = name;
        this.descr = descr;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescr() {
        return descr;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }
}
