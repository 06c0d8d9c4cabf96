/*
 * Holds one group entry for a list: its name, text values, id and checked flag, plus the Child
 * entries that sit under it, all set and read through plain accessors.
 */
package com.peltelin.MDI;

import java.util.ArrayList;

/**
 * Plain holder for one group entry and the Child entries under it.
 */
public class Parent {
	private String name;
	private String text1;
	private String text2;
	private String idval;
	private boolean checked;
	/**
	 * Null until setChildren runs; the list passed in is kept as it is, so later changes to that
	 * list show through getChildren.
	 */
	private ArrayList<Child> children;

	public String getName() {
		return name;
	}

	public String getText1() {
		return text1;
	}

	public String getival() {
		return idval;
	}

	public ArrayList<Child> getChildren() {
		return children;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setChildren(ArrayList<Child> children) {
		this.children = children;
	}

	public void setName(String name) {
		this.name = name;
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
