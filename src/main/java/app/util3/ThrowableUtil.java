/*
 * Reports a throwable by printing its stack trace to standard error.
 */
package app.util3;

public abstract class ThrowableUtil {
    public static void printThrowable(Throwable e) {
        e.printStackTrace();
    }
}
