/*
 * Stores DrugVersion values in the order inserted. Lookups and removals are by zero-based index
 * and throw when out of range, and removal shifts later items down.
 */
package com.weldanor.icd10.appdata_model;

import java.util.ArrayList;

public final class DrugVersions {
	private final ArrayList<DrugVersion> table = new ArrayList<>();

	public int Size() {
		return table.size();
	}

	public void Insert(DrugVersion value) {
		table.add(value);
	}

	public DrugVersion Get(int index) {
		return table.get(index);
	}

	public void Delete(int index) {
		table.remove(index);
	}
}
