/*
 * Name and value pair, set only in the constructor and read back through its two getters.
 */
package com.pelverex.android.data.util;

public class Parametro {

	private String name;
	private String value;

	public Parametro(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

}
