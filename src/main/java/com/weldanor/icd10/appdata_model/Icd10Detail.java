/*
 * Mutable holder for one record: an int id, ten strings and a DrugHeaders collection. The
 * constructor sets every field in parameter order, and each getter and setter pair reads or
 * replaces one field without validation. Unlike the other detail holders, it is not final, so it
 * can be subclassed.
 */
package com.weldanor.icd10.appdata_model;

public class Icd10Detail {
    private int id;
    private String code;
    private String descr;
    private String descr2;
    private String descr3;
    private String abbr;
    private String common;
    private String nameLatin;
    private String diseaseKind;
    private String diseaseGroup;
    private String special;
    private DrugHeaders drugs;

    /**
     * The ten string parameters are positional and share one type. Swapping two of them, for
     * example descr2 and descr3, still compiles and silently stores each text in the other field.
     */
    public Icd10Detail(
            int id,
            String code,
            String descr,
            String descr2,
            String descr3,
            String abbr,
            String common,
            String nameLatin,
            String diseaseKind,
            String diseaseGroup,
            String special,
            DrugHeaders drugs) {
        this.id = id;
        this.code = code;
        this.descr = descr;
        this.descr2 = descr2;
        this.descr3 = descr3;
        this.abbr = abbr;
        this.common = common;
        this.nameLatin = nameLatin;
        this.diseaseKind = diseaseKind;
        this.diseaseGroup = diseaseGroup;
        this.special = special;
        // The DrugHeaders reference is shared with the caller, not copied, so Insert or Delete
        // done through either reference shows in both; DrugHeaders.clone gives a separate list.
        this.drugs = drugs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getDescr2() {
        return descr2;
    }

    public void setDescr2(String descr2) {
        this.descr2 = descr2;
    }

    public String getDescr3() {
        return descr3;
    }

    public void setDescr3(String descr3) {
        this.descr3 = descr3;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getNameLatin() {
        return nameLatin;
    }

    public void setNameLatin(String nameLatin) {
        this.nameLatin = nameLatin;
    }

    public String getDiseaseKind() {
        return diseaseKind;
    }

    public void setDiseaseKind(String diseaseKind) {
        this.diseaseKind = diseaseKind;
    }

    public String getDiseaseGroup() {
        return diseaseGroup;
    }

    public void setDiseaseGroup(String diseaseGroup) {
        this.diseaseGroup = diseaseGroup;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public DrugHeaders getDrugs() {
        return drugs;
    }

    /**
     * This accepts null, after which getDrugs returns null, so code that reads it must check
     * before calling Size or Get.
     */
    public void setDrugs(DrugHeaders drugs) {
        this.drugs = drugs;
    }


}
