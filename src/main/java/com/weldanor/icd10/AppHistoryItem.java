/*
 * Tagged value for one history entry, where the type code says which kind it is and which payload
 * field holds data. Factories set the type and its payload, the is* methods test the type, and the
 * as* methods return the payload after checking that the type matches.
 */
package com.weldanor.icd10;

final class AppHistoryItem {
    private static final int typeSearch = 0;
    private static final int typeIcd10 = 1;
    private static final int typeInn = 2;
    private static final int typeAtc = 3;
    private static final int typeDrug = 4;
    private static final int typeAbout = 5;
    private static final int typeTabs = 6;
    private static final int typeRecommended = 7;
    private static final int typeLicense = 8;

    /**
     * One of the nine type constants above; it is fixed by the factory that built the object,
     * since no setter exists.
     */
    private int type;
    /**
     * Holds the numeric id for Icd10, Inn, Atc and Drug entries; it stays zero for the other
     * kinds.
     */
    private int ptrInt;
    /**
     * Holds the search title for Search entries and stays null for every other kind.
     */
    private Object ptrObj;

    private AppHistoryItem() {
    }

    public static AppHistoryItem createSearch(String title) {
        AppHistoryItem result = new AppHistoryItem();
        result.type = typeSearch;
        result.ptrObj = title;
        return result;
    }

    public static AppHistoryItem createIcd10(int id) {
        AppHistoryItem result = new AppHistoryItem();
        result.type = typeIcd10;
        result.ptrInt = id;
        return result;
    }

    public static AppHistoryItem createInn(int id) {
        AppHistoryItem result = new AppHistoryItem();
        result.type = typeInn;
        result.ptrInt = id;
        return result;
    }

    public static AppHistoryItem createAtc(int id) {
        AppHistoryItem result = new AppHistoryItem();
        result.type = typeAtc;
        result.ptrInt = id;
        return result;
    }

    public static AppHistoryItem createDrug(int id) {
        AppHistoryItem result = new AppHistoryItem();
        result.type = typeDrug;
        result.ptrInt = id;
        return result;
    }

    /**
     * About, Tabs, Recommended and License entries carry no payload and have no as* accessor.
     */
    public static AppHistoryItem createAbout() {
        AppHistoryItem result = new AppHistoryItem();
        result.type = typeAbout;
        return result;
    }

    public static AppHistoryItem createTabs() {
        AppHistoryItem result = new AppHistoryItem();
        result.type = typeTabs;
        return result;
    }

    public static AppHistoryItem createRecommended() {
        AppHistoryItem result = new AppHistoryItem();
        result.type = typeRecommended;
        return result;
    }

    public static AppHistoryItem createLicense() {
        AppHistoryItem result = new AppHistoryItem();
        result.type = typeLicense;
        return result;
    }

    public boolean isSearch() {
        return type == typeSearch;
    }

    public boolean isIcd10() {
        return type == typeIcd10;
    }

    public boolean isInn() {
        return type == typeInn;
    }

    public boolean isAtc() {
        return type == typeAtc;
    }

    public boolean isDrug() {
        return type == typeDrug;
    }

    public boolean isAbout() {
        return type == typeAbout;
    }

    public boolean isTabs() {
        return type == typeTabs;
    }

    public boolean isRecommended() {
        return type == typeRecommended;
    }

    public boolean isLicense() {
        return type == typeLicense;
    }

    /**
     * Each as* accessor throws a RuntimeException naming itself when called on the wrong kind, so
     * callers should test with the matching is* method first. For example, asIcd10 on an item from
     * createInn(5) throws instead of returning 5.
     */
    public String asSearch() {
        if (type != typeSearch) throw new RuntimeException("AppHistoryItem::asSearch");
        return (String) ptrObj;
    }

    public int asIcd10() {
        if (type != typeIcd10) throw new RuntimeException("AppHistoryItem::asIcd10");
        return ptrInt;
    }

    public int asInn() {
        if (type != typeInn) throw new RuntimeException("AppHistoryItem::asInn");
        return ptrInt;
    }

    public int asAtc() {
        if (type != typeAtc) throw new RuntimeException("AppHistoryItem::asAtc");
        return ptrInt;
    }

    public int asDrug() {
        if (type != typeDrug) throw new RuntimeException("AppHistoryItem::asDrug");
        return ptrInt;
    }

}
