/*
 * Ordered list of history entries backed by an ArrayList. Insert appends at the end and Delete
 * shifts later entries down by one. Get or Delete with an index outside 0..Size()-1 throws
 * IndexOutOfBoundsException.
 */
package com.weldanor.icd10;

import java.util.ArrayList;

final class AppHistoryItems {
    final private ArrayList<AppHistoryItem> table;

    public AppHistoryItems() {
        table = new ArrayList<>();
    }

    public int Size() {
        return table.size();
    }

    public void Insert(AppHistoryItem item) {
        table.add(item);
    }

    public AppHistoryItem Get(int i) {
        return table.get(i);
    }

    public void Delete(int i) {
        table.remove(i);
    }

    public void clear() {
        table.clear();
    }
}
