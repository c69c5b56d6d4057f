package com.weldanor.icd10.new_api.model;

import java.io.Serializable;

/**
 * A drug (g row); as pager data its name is the page title.
 */
public class GroupData implements Serializable {
    private final int gid;
    private final String name;
    private final String company;

    public GroupData(int gid, String name, String company) {
        this.gid = gid;
        this.name = name;
        this.company = company;
    }

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    @Override
    public String toString() {
        return name;
    }
}
