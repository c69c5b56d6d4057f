/*
 * Mutable holder for one drug's full record: an int id, a name, a company and a status, three
 * AppRefs collections, an int indication id and a DrugVersions collection. The constructor fills
 * all nine fields, and each accessor pair reads or writes one of them without checks.
 */
package com.weldanor.icd10.appdata_model;

public final class DrugDetail {
    private int gid;
    private String name;
    private String company;
    private AppRefs inns;
    private AppRefs atcs;
    private AppRefs icd10s;
    private int indicationID;
    private String status;
    private DrugVersions vers;

    /**
     * The int indication argument is stored in indicationID. The collection arguments are stored
     * by reference, so later Insert or Delete on them through the caller shows here.
     */
    public DrugDetail(
        int gid,
        String name,
        String company,
        AppRefs inns,
        AppRefs atcs,
        AppRefs icd10s,
        int indication,
        String status,
        DrugVersions vers) {
        this.gid = gid;
        this.name = name;
        this.company = company;
        this.inns = inns;
        this.atcs = atcs;
        this.icd10s = icd10s;
        this.indicationID = indication;
        this.status = status;
        this.vers = vers;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int GID) {
        this.gid = GID;
    }

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String Company) {
        this.company = Company;
    }

    public AppRefs getInns() {
        return inns;
    }

    /**
     * The setters accept null for the collections, and the getters then return null, so a caller
     * that calls Size on the result would throw.
     */
    public void setInns(AppRefs INNs) {
        this.inns = INNs;
    }

    public AppRefs getAtcs() {
        return atcs;
    }

    public void setAtcs(AppRefs ATCs) {
        this.atcs = ATCs;
    }

    public AppRefs getIcd10s() {
        return icd10s;
    }

    public void setIcd10s(AppRefs ICD10s) {
        this.icd10s = ICD10s;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String Status) {
        this.status = Status;
    }

    public DrugVersions getVers() {
        return vers;
    }

    public void setVers(DrugVersions Vers) {
        this.vers = Vers;
    }

    public int getIndicationID() {
        return indicationID;
    }

    public void setIndicationID(int IndicationID) {
        this.indicationID = IndicationID;
    }
}
