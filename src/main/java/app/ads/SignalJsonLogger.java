/*
 * Logs a JSONObject after a header line, pretty-printed with two-space indentation, and returns
 * the same object, so it can sit inside a conversion chain.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalJsonLogger implements Converter {
  public static final SignalJsonLogger instance = new SignalJsonLogger();

  @Override
  public final Object convert(Object signalBundle) throws JSONException {
    // Input that is not a JSONObject throws ClassCastException before anything is logged.
    JSONObject jSONObject = (JSONObject) signalBundle;
    logging.AdDebugLog.log("GMS AdRequest Signals: ");
    logging.AdDebugLog.log(jSONObject.toString(2));
    return jSONObject;
  }
}
