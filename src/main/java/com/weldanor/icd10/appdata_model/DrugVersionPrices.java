/*
 * Keeps DrugVersionPrice values in insertion order. Get and Delete use zero-based indexes and
 * throw when out of range, and Delete shifts later entries down.
 */
package com.weldanor.icd10.appdata_model;

import java.util.ArrayList;

public final class DrugVersionPrices {
	private final ArrayList<DrugVersionPrice> table = new ArrayList<>();

	public int Size() {
		return table.size();
	}

    public void Insert(DrugVersionPrice value) {
		table.add(value);
	}


    public DrugVersionPrice Get(int index) {
        return table.get(index);
    }

    public void Delete(int index) {
		table.remove(index);
	}
}
