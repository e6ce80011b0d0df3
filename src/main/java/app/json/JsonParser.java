/*
 * Contract for building a TimeRecord from a JSONObject, with a DataCache at hand; may throw
 * JSONException.
 */
package app.json;

import app.work.DataCache;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
   public TimeRecord parse(DataCache data, JSONObject jsonObject)
       throws JSONException;
}
