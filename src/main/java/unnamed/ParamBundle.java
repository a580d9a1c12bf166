/*
 * Keeps request values in a HashMap keyed by int; putting under the same key again replaces the
 * old value.
 */
package unnamed;

import java.util.HashMap;

/**
 * Values attached to a request under int keys.
 */
public class ParamBundle {

	private final HashMap<Integer, Object> values = new HashMap<Integer, Object>();

	public void put(int key, Object value) {
		values.put(key, value);
	}

	public void putInt(int key, int value) {
		values.put(key, value);
	}

	public void putString(int key, String value) {
		values.put(key, value);
	}

	public Object getObject(int key) {
		return values.get(key);
	}

	public int getInt(int key) {
		// A missing key throws NullPointerException on unboxing, and a value of another type
		// throws ClassCastException.
		return (Integer) values.get(key);
	}

	public String getString(int key) {
		return (String) values.get(key);
	}
}
