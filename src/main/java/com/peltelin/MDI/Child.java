/*
 * Data holder for one child entry. It keeps a name, a checked flag, a checked-type string, its
 * Parent, an id value and two text fields, each with a getter and setter. Nothing is validated.
 */
package com.peltelin.MDI;

public class Child {
	private String name;
	private boolean checked;
	private String checkedtype;
	private Parent parent;
	private String idval;
	private String text1;
	private String text2;

	public String getCheckedType() {
		return checkedtype;
	}

	public String getName() {
		return name;
	}

	public Parent getParent() {
		return parent;
	}

	public String getText1() {
		return text1;
	}

	public String getText2() {
		return text2;
	}

	/**
	 * Returns the value stored by setidval.
	 */
	public String getival() {
		return idval;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * The parameter is called checked but holds the type string, not the boolean flag.
	 */
	public void setCheckedType(String checked) {
		this.checkedtype = checked;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(Parent parent) {
		this.parent = parent;
	}

	public void setText1(String text) {
		this.text1 = text;
	}

	public void setText2(String text) {
		this.text2 = text; 
	}

	public void setidval(String idval) {
		this.idval = idval;
	}
}
