/*
 * Static helpers that turn event names and data into JavaScript delivered through a JsBridge. Some
 * build a script and run it directly; others hand a name and payload to the bridge's send methods.
 * Map data is converted to JSON first, and if conversion fails the event is dropped with a
 * warning.
 */
package app.ads;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import adsettings.AdRuntime;

public abstract class JsBridgeDispatcher {
    public static void callJsFunction(JsBridge jsBridge, String functionName, String rawData) {
        // Builds a call expression. For example, name f with data 1,2 gives f(1,2); because
        // neither part is escaped, callers must pass valid script text.
        String checkedFunctionName = functionName + "(" + rawData + ");";
        jsBridge.runScript(checkedFunctionName);
    }

    /**
     * The JSON is serialized to text and sent through sendEvent, whereas emitMapEvent passes a
     * JSONObject to sendJson.
     */
    public static void emitJsonEvent(JsBridge jsBridge, String eventName, JSONObject data) {
        String checkedEventName = eventName;
        String rawData = data.toString();
        jsBridge.sendEvent(checkedEventName, rawData);
    }

    public static void dispatchAfmaEvent(JsBridge jsBridge, String eventName, JSONObject data) {
        String rawData = data.toString();
        StringBuilder builder = new StringBuilder();
        // If the global receiver is not defined, a no-op function is called instead, so the script
        // does not throw. The event name sits inside single quotes and the JSON follows as the
        // second argument.
        builder.append("(window.AFMA_ReceiveMessage || function() {})('");
        builder.append(eventName);
        builder.append("',");
        builder.append(rawData);
        builder.append(");");

        String checkedEventName = builder.toString();
        AdLog.debug("Dispatching AFMA event: " + checkedEventName);

        String checkedScript = checkedEventName;
        jsBridge.runScript(checkedScript);
    }

    public static void emitMapEvent(JsBridge jsBridge, String eventName, Map params) {
        JSONObject data;

        try {
            // A JSONException returns before anything reaches the bridge.
            data = AdRuntime.getJsonUtils().mapToJson(params);
        } catch (JSONException jsonException) {
            AdLog.warn("Could not convert parameters to JSON.");
            return;
        }

        String checkedEventName = eventName;
        JSONObject checkedData = data;
        jsBridge.sendJson(checkedEventName, checkedData);
    }
}
