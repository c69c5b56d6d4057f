package com.weldanor.icd10.appdata_model;

/**
 * A pack's price of one kind, for example "3,20" of kind "ryczałt"; "X" means no price known.
 */
public final class DrugVersionPrice {
    private final String price;
    private final String kind;

    public DrugVersionPrice(String price, String kind) {
        this.price = price;
        this.kind = kind;
    }

    public String getPrice() {
        return price;
    }

    public String getKind() {
        return kind;
    }
}
