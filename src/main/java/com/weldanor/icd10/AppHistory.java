/*
 * Pairs a mutable int ix with an AppHistoryItems list; both are plain fields with getters and
 * setters, and the list is held by reference.
 */
package com.weldanor.icd10;

final class AppHistory {
    private int ix;
    private AppHistoryItems items;

    public AppHistory(int ix, AppHistoryItems items) {
        this.ix = ix;
        this.items = items;
    }

    public int getIx() {
        return ix;
    }

    public void setIx(int ix) {
        this.ix = ix;
    }

    public AppHistoryItems getItems() {
        return items;
    }

    public void setItems(AppHistoryItems items) {
        this.items = items;
    }
}
