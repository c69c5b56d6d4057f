package com.weldanor.icd10.appdata_model;

import java.util.List;

/**
 * One pack (v row) in a drug list, with its drug's gid and company. rids are the take methods of
 * all packs of the drug, used by the take-method filter; special marks a user-added ICD-10 link.
 */
public final class DrugHeader {
    private final int vid;
    private final int gid;
    private final String name;
    private final String kind;
    private final String dose;
    private final String box;
    private final String company;
    private List<Integer> rids;
    private boolean special = false;

    public DrugHeader(int vid, int gid, String name, String kind, String dose, String box, String company) {
        this.vid = vid;
        this.gid = gid;
        this.name = name;
        this.kind = kind;
        this.dose = dose;
        this.box = box;
        this.company = company;
    }

    public int getVid() {
        return vid;
    }

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getKind() {
        return kind;
    }

    public String getDose() {
        return dose;
    }

    public String getCompany() {
        return company;
    }

    /**
     * Null when the drug has no take method.
     */
    public List<Integer> getRids() {
        return rids;
    }

    public void setRids(List<Integer> rids) {
        this.rids = rids;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }
}
