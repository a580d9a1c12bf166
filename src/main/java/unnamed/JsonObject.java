/*
 * Wraps an org.json object so that ResponseParser deals with a single checked exception: every
 * JSONException from parsing or from a get* read becomes ApiParseException. Nested objects and
 * arrays come back wrapped as well, so a whole reply is walked through these two types.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object reader for ResponseParser. The get* members throw ApiParseException for a missing or
 * mistyped field; the opt* members answer null or 0.
 */
public class JsonObject {

	/** The value of a JSON null. */
	public static final Object NULL_MARKER = JSONObject.NULL;

	private final JSONObject object;

	/**
	 * Parses the reply text; malformed JSON becomes ApiParseException.
	 */
	public JsonObject(String json) throws ApiParseException {
		try {
			object = new JSONObject(json);
		} catch (JSONException e) {
			throw new ApiParseException(e);
		}
	}

	JsonObject(JSONObject object) {
		this.object = object;
	}

	public JsonObject getObject(String name) throws ApiParseException {
		try {
			return new JsonObject(object.getJSONObject(name));
		} catch (JSONException e) {
			throw new ApiParseException(e);
		}
	}

	public JsonObject optObject(String name) {
		JSONObject value = object.optJSONObject(name);
		// Returns null when the field is missing or is not an object.
		return value == null ? null : new JsonObject(value);
	}

	public int getInt(String name) throws ApiParseException {
		try {
			return object.getInt(name);
		} catch (JSONException e) {
			throw new ApiParseException(e);
		}
	}

	public int optInt(String name) {
		// Answers 0 both for a missing or non-numeric field and for a stored 0, so these cases
		// cannot be told apart.
		return object.optInt(name);
	}

	public String getString(String name) throws ApiParseException {
		try {
			return object.getString(name);
		} catch (JSONException e) {
			throw new ApiParseException(e);
		}
	}

	public String optString(String name) {
		// The has check makes a missing field come back as null instead of optString's empty
		// string.
		return object.has(name) ? object.optString(name) : null;
	}

	public boolean getBoolean(String name) throws ApiParseException {
		try {
			return object.getBoolean(name);
		} catch (JSONException e) {
			throw new ApiParseException(e);
		}
	}

	public JsonArray getArray(String name) throws ApiParseException {
		try {
			return new JsonArray(object.getJSONArray(name));
		} catch (JSONException e) {
			throw new ApiParseException(e);
		}
	}

	public JsonArray optArray(String name) {
		// Returns null when the field is missing or is not an array.
		return object.optJSONArray(name) == null ? null : new JsonArray(object.optJSONArray(name));
	}
}
