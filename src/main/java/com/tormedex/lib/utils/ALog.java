package com.tormedex.lib.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's log: writes to logcat when debug mode is on. The many method names that callers use
 * are levels and forms of the same few calls.
 */
public final class ALog {
    private static final String TAG = "ALog";
    private static boolean debugMode = false;

    private ALog() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static boolean isDebugBuild() {
        return debugMode;
    }

    private static void write(int priority, String tag, Object message) {
        if (debugMode) {
            Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
        }
    }

    private static void write(Throwable e) {
        if (debugMode && e != null) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    // Verbose
    public static void verbose(Object msg) { write(Log.VERBOSE, TAG, msg); }
    public static void logVerbose(Object msg) { write(Log.VERBOSE, TAG, msg); }
    public static void logV(Object msg) { write(Log.VERBOSE, TAG, msg); }
    public static void trace(Object msg) { write(Log.VERBOSE, TAG, msg); }
    public static void lO(Object msg) { write(Log.VERBOSE, TAG, msg); }
    public static void Ol(Object msg) { write(Log.VERBOSE, TAG, msg); }
    public static void O1(Object msg) { write(Log.VERBOSE, TAG, msg); }

    // Debug
    public static void d(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void debug(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void logDebug(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void logD(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void l(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void log(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void log(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void print(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void message(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void OI(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void printDebug(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void O(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void d(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void logTag(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void logWithTag(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void logTagged(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void printTagged(String tag, Object msg) { write(Log.DEBUG, tag, msg); }

    // Info
    public static void i(Object msg) { write(Log.INFO, TAG, msg); }
    public static void i(String tag, Object msg) { write(Log.INFO, tag, msg); }
    public static void info(Object msg) { write(Log.INFO, TAG, msg); }
    public static void logInfo(Object msg) { write(Log.INFO, TAG, msg); }
    public static void logI(Object msg) { write(Log.INFO, TAG, msg); }
    public static void logMessage(Object msg) { write(Log.INFO, TAG, msg); }
    public static void notice(Object msg) { write(Log.INFO, TAG, msg); }
    public static void I(Object msg) { write(Log.INFO, TAG, msg); }

    // Warn
    public static void warn(Object msg) { write(Log.WARN, TAG, msg); }
    public static void logWarn(Object msg) { write(Log.WARN, TAG, msg); }
    public static void logWarning(Object msg) { write(Log.WARN, TAG, msg); }
    public static void logW(Object msg) { write(Log.WARN, TAG, msg); }
    public static void logFailure(Object msg) { write(Log.WARN, TAG, msg); }
    public static void tys(Object msg) { write(Log.WARN, TAG, msg); }
    public static void II(Object msg) { write(Log.WARN, TAG, msg); }

    // Error
    public static void e(Object msg) { write(Log.ERROR, TAG, msg); }
    public static void error(Object msg) { write(Log.ERROR, TAG, msg); }
    public static void exception(Object msg) { write(Log.ERROR, TAG, msg); }
    public static void l0(String tag, Object msg) { write(Log.ERROR, tag, msg); }
    public static void logError(String tag, Object msg) { write(Log.ERROR, tag, msg); }

    public static void logError(Object msg) {
        if (msg instanceof Throwable) {
            write((Throwable) msg);
        } else {
            write(Log.ERROR, TAG, msg);
        }
    }

    // Throwables
    public static void printStackTrace(Throwable e) { write(e); }
    public static void printException(Throwable e) { write(e); }
    public static void printExceptionStackTrace(Throwable e) { write(e); }
    public static void printExceptionStack(Throwable e) { write(e); }
    public static void printThrowable(Throwable e) { write(e); }
    public static void printError(Throwable e) { write(e); }
    public static void logException(Throwable e) { write(e); }
    public static void logThrowable(Throwable e) { write(e); }
    public static void iij(Throwable e) { write(e); }
    public static void aww(Throwable e) { write(e); }
    public static void skg(Throwable e) { write(e); }
    public static void plp(Throwable e) { write(e); }

    /**
     * Appends content to the file at path, creating its folder.
     */
    public static void writeToFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
        } catch (IOException e) {
            write(e);
        }
    }
}
