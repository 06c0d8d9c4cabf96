/*
 * Mutable holder for one name string, set by the constructor or setName.
 */
package com.peltelin.MDI;

public class Country {

	String name = null;

	public Country(String name)
	{
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
