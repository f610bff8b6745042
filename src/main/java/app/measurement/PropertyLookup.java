/*
 * Source of per-app string values, looked up by app id and key.
 */
package app.measurement;

public interface PropertyLookup {
    String lookupValue(String firstAppId, String key);
}
