/*
 * Mutable holder for one drug entry: a long id, four strings, a three-state Boolean flag and a
 * list of strings that is never null.
 */
package com.weldanor.icd10.appdata_model;

import java.util.LinkedList;
import java.util.List;

public class Drug {

    private long gid;
    private String name;
    private String company;
    private String atc;
    private String ix;
    /**
     * This is a boxed Boolean, so it stays null until set, and unboxing the result of getPolpharma
     * into a boolean then throws NullPointerException.
     */
    private Boolean polpharma;
    private List<String> rNames = new LinkedList<>();

    public List<String> getrNames (){
        return rNames;
    }

    public void setrNames (List<String> rNames ){
        // Null clears the current list instead of storing null, which keeps getrNames non-null. A
        // non-null list is adopted by reference, not copied, so if it came from a caller, a later
        // null clears that caller's list too.
        if (rNames == null){
            this.rNames.clear();
        } else {
            this.rNames = rNames;
        }
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAtc() {
        return atc;
    }

    public void setAtc(String atc) {
        this.atc = atc;
    }

    public String getIx() {
        return ix;
    }

    public void setIx(String ix) {
        this.ix = ix;
    }

    public Boolean getPolpharma() {
        return polpharma;
    }

    public void setPolpharma(Boolean polpharma) {
        this.polpharma = polpharma;
    }
}
