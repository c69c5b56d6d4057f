package com.weldanor.icd10.new_api.model;

import java.io.Serializable;

/**
 * An INN (m row); sorts by name ignoring case, and as pager data its name is the page title.
 */
public class InnData implements Serializable, Comparable<InnData> {
    private final int mid;
    private final String name;

    public InnData(int mid, String name) {
        this.mid = mid;
        this.name = name;
    }

    public int getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(InnData other) {
        return name.compareToIgnoreCase(other.name);
    }

    @Override
    public String toString() {
        return name;
    }
}
