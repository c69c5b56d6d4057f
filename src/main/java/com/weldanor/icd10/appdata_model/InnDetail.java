/*
 * Mutable holder for one substance record: an int id, six strings and a DrugHeaders collection.
 * The constructor fills them, and unchecked getters and setters read or replace one field at a
 * time.
 */
package com.weldanor.icd10.appdata_model;

public final class InnDetail {
	private int id;
	private String name;
	private String namePl;
	private String nameLatin;
	private String cas;
	private String synonym;
	private String descr;
	private DrugHeaders drugs;

	/**
	 * The six string parameters share a type, so arguments must follow the declared order;
	 * swapping namePl and nameLatin, for instance, would go unnoticed.
	 */
	public InnDetail(
    		int id,
    		String name,
    		String namePl,
    		String nameLatin,
    		String cas,
    		String synonym,
    		String descr,
    		DrugHeaders drugs)
	{
		this.id = id;
		this.name = name;
		this.namePl = namePl;
		this.nameLatin = nameLatin;
		this.cas = cas;
		this.synonym = synonym;
		this.descr = descr;
		// This stores the caller's DrugHeaders itself, so later changes made through that
		// reference appear here.
		this.drugs = drugs;
	}

    public int getId() {
		return id;
	}

	public void setId(int ID) {
		this.id = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String Name) {
		this.name = Name;
	}

    public String getNamePl() {
		return namePl;
	}

	public void setNamePl(String NamePl) {
		this.namePl = NamePl;
	}

    public String getNameLatin() {
		return nameLatin;
	}

	public void setNameLatin(String NameLatin) {
		this.nameLatin = NameLatin;
	}

    public String getCas() {
		return cas;
	}

	public void setCas(String CAS) {
		this.cas = CAS;
	}

    public String getSynonym() {
		return synonym;
	}

	public void setSynonym(String Synonym) {
		this.synonym = Synonym;
	}

    public String getDescr() {
		return descr;
	}

	public void setDescr(String Descr) {
		this.descr = Descr;
	}

    public DrugHeaders getDrugs() {
		return drugs;
	}

	public void setDrugs(DrugHeaders Drugs) {
		this.drugs = Drugs;
	}
	
}
