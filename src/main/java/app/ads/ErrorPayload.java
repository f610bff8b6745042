/*
 * Parses one JSON object from the reader and keeps its description string, defaulting to empty.
 */
package app.ads;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads the description of an error from JSON; the code is read and ignored.
 */
public final class ErrorPayload {
    public String description;

    public ErrorPayload(JsonReader json) throws IOException {
        json.beginObject();
        // If the key is missing, the description stays empty; if it appears twice, the last value
        // wins.
        java.lang.String description = "";
        while (json.hasNext()) {
            java.lang.String name = json.nextName();
            if (name.equals("code")) {
                // The value is still consumed so the reader stays positioned on the next name;
                // JsonReader throws if it is not a number.
                json.nextInt();
            } else if (name.equals("description")) {
                description = json.nextString();
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays.
                json.skipValue();
            }
        }
        json.endObject();
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }
}
