package com.weldanor.icd10.appdata_model;

import java.util.ArrayList;

/**
 * Ordered list of DrugHeader entries; positions follow insertion order and shift after Delete.
 */
public class DrugHeaders implements Cloneable {
    private ArrayList<DrugHeader> _table = new ArrayList<>();

    public int Size() {
        return _table.size();
    }

    public void Insert(DrugHeader value) {
        _table.add(value);
    }

    public DrugHeader Get(int index) {
        return _table.get(index);
    }

    public void Delete(int index) {
        _table.remove(index);
    }

    /**
     * Uses Object.clone with a copy of the list, so Insert and Delete on one leave the other as it
     * was; the catch returns null instead of throwing.
     */
    @Override public DrugHeaders clone() {
        try {
            DrugHeaders clone = (DrugHeaders) super.clone();
            clone._table = (ArrayList) _table.clone();

            return clone;
        } catch (CloneNotSupportedException e) {

            return null;
        }
    }


}
