package app.api;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class UnsupportedMethodException extends GoogleApiClient {
    public final String message;

    // The given text is ignored; the stored message is always the same.
    public UnsupportedMethodException(String text) {
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }
}
