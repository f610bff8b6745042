package app.ads;

import org.json.JSONObject;

/**
 * Holds an ad template together with its JSON and options.
 *
 */
public final class AdResponse2 {

    /**
     * One shared no-op listener instance.
     */
    public static final AdResponseListener EMPTY_LISTENER = new NoOpResponseListener();

    public final AdTemplate template;
    public final JSONObject json;
    public final AdConfig options;

    /**
     * Constructs an AdResponse2 instance.
     *
     * @param template The template.
     * @param json     The JSON response object.
     * @param options  The AdConfig object.
     */
    public AdResponse2(AdTemplate template, JSONObject json, AdConfig options) {
        this.template = template;
        this.json = json;
        this.options = options;
    }

}
