/*
 * Immutable value object: every field is final and set once in the constructor, so a pack's data
 * cannot change after it is built.
 */
package com.weldanor.icd10.appdata_model;

/**
 * One pack of a drug on the drug screen: its name, form, dose, box, prescription category name
 * and prices.
 */
public final class DrugVersion {
    private final int vid;
    private final String name;
    private final String kind;
    private final String dose;
    private final String box;
    private final String prescription;
    private final DrugVersionPrices prices;

    /**
     * Arguments are stored as given, without checks, and prices is kept by reference, so the
     * caller's DrugVersionPrices object is the one the getters return.
     */
    public DrugVersion(int vid, String name, String kind, String dose, String box, String prescription,
                       DrugVersionPrices prices) {
        this.vid = vid;
        this.name = name;
        this.kind = kind;
        this.dose = dose;
        this.box = box;
        this.prescription = prescription;
        this.prices = prices;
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

    public String getBox() {
        return box;
    }

    public DrugVersionPrices getPrices() {
        return prices;
    }
}
