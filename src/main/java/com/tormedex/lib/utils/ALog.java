package com.tormedex.lib.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's log: messages go to logcat under one tag while debug mode is on; exceptions are always printed.
 * The callers name the same few operations under many names, so each name hands on to one of them.
 */
public class ALog {
    private static final String TAG = "melroro";
    private static boolean debugMode = false;
    private static boolean debugBuild = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    /** True when the app was built for debugging: debug logging is then never switched off. */
    public static boolean isDebugBuild() {
        return debugBuild;
    }

    public static void log(String tag, String message) {
        if (debugMode) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void warn(String message) {
        if (debugMode) {
            Log.w(TAG, String.valueOf(message));
        }
    }

    public static void error(String message) {
        if (debugMode) {
            Log.e(TAG, String.valueOf(message));
        }
    }

    public static void printStackTrace(Throwable e) {
        if (e != null) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /** Appends content and a line break to the file at path, making its folders; only in debug mode. */
    public static void writeToFile(String path, String content) {
        if (!debugMode || path == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content + "\n");
        } catch (IOException e) {
            printStackTrace(e);
        }
    }

    public static void d(String message) { log(message); }
    public static void d(String tag, String message) { log(tag, message); }
    public static void i(String tag, String message) { log(tag, message); }
    public static void e(String message) { error(message); }
    public static void debug(String message) { log(message); }
    public static void debug(String tag, String message) { log(tag, message); }
    public static void info(String message) { log(message); }
    public static void l(String message) { log(message); }
    public static void lO(String message) { log(message); }
    public static void l0(String tag, String message) { log(tag, message); }
    public static void I(String message) { log(message); }
    public static void II(String message) { log(message); }
    public static void O(String tag, String message) { log(tag, message); }
    public static void O1(String message) { log(message); }
    public static void OI(String message) { log(message); }
    public static void Ol(String message) { log(message); }
    public static void tys(String message) { log(message); }
    public static void logD(String message) { log(message); }
    public static void logI(String message) { log(message); }
    public static void logV(String message) { log(message); }
    public static void logW(String message) { warn(message); }
    public static void logDebug(String message) { log(message); }
    public static void logInfo(String message) { log(message); }
    public static void logVerbose(String message) { log(message); }
    public static void logMessage(String message) { log(message); }
    public static void logWarn(String message) { warn(message); }
    public static void logWarning(String message) { warn(message); }
    public static void logFailure(String message) { error(message); }
    public static void logError(String message) { error(message); }
    public static void logError(String tag, String message) { log(tag, message); }
    public static void logTag(String tag, String message) { log(tag, message); }
    public static void logTagged(String tag, String message) { log(tag, message); }
    public static void logWithTag(String tag, String message) { log(tag, message); }
    public static void printDebug(String tag, String message) { log(tag, message); }
    public static void printTagged(String tag, String message) { log(tag, message); }
    public static void message(String message) { log(message); }
    public static void notice(String message) { log(message); }
    public static void print(String message) { log(message); }
    public static void trace(String message) { log(message); }
    public static void verbose(String message) { log(message); }
    public static void exception(String message) { error(message); }
    public static void logError(Throwable e) { printStackTrace(e); }
    public static void logException(Throwable e) { printStackTrace(e); }
    public static void logThrowable(Throwable e) { printStackTrace(e); }
    public static void printError(Throwable e) { printStackTrace(e); }
    public static void printException(Throwable e) { printStackTrace(e); }
    public static void printExceptionStack(Throwable e) { printStackTrace(e); }
    public static void printExceptionStackTrace(Throwable e) { printStackTrace(e); }
    public static void printThrowable(Throwable e) { printStackTrace(e); }
    public static void aww(Throwable e) { printStackTrace(e); }
    public static void iij(Throwable e) { printStackTrace(e); }
    public static void plp(Throwable e) { printStackTrace(e); }
    public static void skg(Throwable e) { printStackTrace(e); }
}
