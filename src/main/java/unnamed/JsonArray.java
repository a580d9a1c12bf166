/*
 * Wraps an org.json array for ResponseParser. getObject returns the element wrapped, and turns a
 * JSONException from a bad index or a non-object element into ApiParseException.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON array reader for ResponseParser.
 */
public class JsonArray {

	private final JSONArray array;

	JsonArray(JSONArray array) {
		this.array = array;
	}

	public int length() {
		return array.length();
	}

	public JsonObject getObject(int index) throws ApiParseException {
		try {
			return new JsonObject(array.getJSONObject(index));
		} catch (JSONException e) {
			throw new ApiParseException(e);
		}
	}
}
