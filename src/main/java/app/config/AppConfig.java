package app.config;

import com.tormedex.lib.utils.ALog;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The app's build settings: a debug build logs its HTTP exchanges.
 */
public class AppConfig {
    /**
     * Read once, when the class loads.
     */
    public static boolean debug = ALog.isDebugBuild();

    /** Writes each exchange, headers and bodies, to the app's log. */
    public static HttpLoggingInterceptor getLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                ALog.d("http", message);
            }
        });
        // BODY logs the headers and the full request and response bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }
}
