/*
 * Mutable holder for one record: an int id, five strings and a DrugHeaders collection. The
 * constructor fills every field, and each getter and setter pair reads or replaces one field
 * without checks, so null strings and a null DrugHeaders are accepted.
 */
package com.weldanor.icd10.appdata_model;

public final class AtcDetail {
    private int id;
    private String code;
    private String descr;
    private String inn;
    private String patientName;
    private String patientDescr;
    private DrugHeaders drugs;

    public AtcDetail(
        int id,
        String code,
        String descr,
        String inn,
        String patientName,
        String patientDescr,
        DrugHeaders drugs) {
        this.id = id;
        this.code = code;
        this.descr = descr;
        this.inn = inn;
        this.patientName = patientName;
        this.patientDescr = patientDescr;
        // The DrugHeaders object is kept by reference, not copied, so Insert or Delete through the
        // caller's reference also changes what getDrugs returns; DrugHeaders.clone gives an
        // independent list when one is needed.
        this.drugs = drugs;
    }

    public int getId() {
        return id;
    }

    public void setId(int ID) {
        this.id = ID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String Code) {
        this.code = Code;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String Descr) {
        this.descr = Descr;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String INN) {
        this.inn = INN;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String PatientName) {
        this.patientName = PatientName;
    }

    public String getPatientDescr() {
        return patientDescr;
    }

    public void setPatientDescr(String PatientDescr) {
        this.patientDescr = PatientDescr;
    }

    public DrugHeaders getDrugs() {
        return drugs;
    }

    public void setDrugs(DrugHeaders Drugs) {
        this.drugs = Drugs;
    }

}
