/*
 * Keeps AppRef values in insertion order. Get and Delete use zero-based indexes and throw when the
 * index is out of range, and Delete shifts later items down.
 */
package com.weldanor.icd10.appdata_model;

import java.util.ArrayList;

public final class AppRefs {
	private final ArrayList<AppRef> table = new ArrayList<>();

	public int Size() {
		return table.size();
	}

	public void Insert(AppRef value) {
		table.add(value);
	}

	public AppRef Get(int index) {
		return table.get(index);
	}

	public void Delete(int index) {
		table.remove(index);
	}
}
