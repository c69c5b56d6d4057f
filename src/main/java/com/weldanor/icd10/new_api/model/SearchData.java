package com.weldanor.icd10.new_api.model;

/**
 * One search result (s row): type 1 drug, 2 INN, 3 ATC, 4 ICD-10, and the id of that item.
 */
public class SearchData {
    private final int type;
    private final int id;
    private final String name;

    public SearchData(int type, int id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
