/*
 * Callbacks for reporting load progress, sizes, codes, warnings and errors.
 */
package app.ads;

public interface Reporter {
    void logError(String str, Exception exc);

    void logWarning(String str, Exception exc);

    void onCode(int i);

    void onLoad(boolean z, long j);

    void onSize(int i, int i2);

    void onStart();
}
