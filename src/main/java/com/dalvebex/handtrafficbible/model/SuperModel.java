/*
 * JSON helpers for subclasses that map missing, empty or "null" text to "" for strings and to null
 * for booleans.
 */
package com.dalvebex.handtrafficbible.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperModel {
	public Boolean getBValue(JSONObject jsonObject, String key) throws JSONException {
		return getBValues(jsonObject.getString(key));
	}

	/**
	 * Case-sensitive: "true" gives TRUE, "false" gives FALSE, and "True", "", "null" or any other
	 * text gives null; a null argument throws NullPointerException.
	 */
	public Boolean getBValues(String original) {
		if (!"null".equals(original)) {
			if (original.length() > 0) {
				if ("true".equals(original)) {
					return true;
				} else if ("false".equals(original)) {
					return false;
				}
			}
		}
		return null;
	}

	/**
	 * A null object or an absent key returns "" without calling getString.
	 */
	public String getValue(JSONObject jsonObject, String key)
			throws JSONException {
		return jsonObject != null ? jsonObject.has(key) ? getValues(jsonObject
                .getString(key)) : "" : "";
	}
	
	public String getValues(String original) {
		if (!"null".equals(original)) {
			if (original.length() > 0) {
				return original;
			}
		}
		return "";
	}
}
