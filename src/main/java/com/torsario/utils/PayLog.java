/*
 * Debug logging helpers for the recharge flow, built on android.util.Log. Most methods write only
 * while debugMode is set, returning -1 when it is off and the Log call's result otherwise;
 * logTagError, logCmt and logErrorStack write unconditionally. Messages pass through formatObject,
 * which renders maps, lists and arrays recursively, indenting one more space per level.
 * LogThrowable captures the call stack when it is created and formats a window of its frames for
 * the stack-logging methods. isLogEnabled also counts logEnabled, but none of the logging methods
 * here check that flag.
 */
package com.torsario.utils;

import java.util.List;
import java.util.Map;

/**
 * 日志工具类
 * 
 */
@SuppressWarnings("unused")
public abstract class PayLog
{
    public static boolean logEnabled = false;
    
    public static boolean debugMode = false;
    
    /**
     * Never thrown; it is created only to capture the stack at the point of construction.
     */
    public static class LogThrowable extends Throwable
    {
        /**
         * By default frame 0 is skipped and at most 20 frames are printed.
         */
        final int STACK_START_DEF = 1;
        final int STACK_LIMIT_MAX = 20;
        
        private LogThrowable()
        {
        }
        
        /**
         * Renders one frame as SimpleClass.method(File.java:line). Example: com.a.B gives dotPos 3
         * and becomes B, while a name with no package or ending in a dot is kept whole. A negative
         * line number is left out.
         */
        private String getStackStr(StackTraceElement element)
        {
            StringBuilder bld = new StringBuilder(80);
            String cn = element.getClassName();
            
            int dotPos = cn.lastIndexOf(".");
            String clsn = cn;
            if (dotPos > 0 && (++dotPos) < cn.length())
            {
                clsn = cn.substring(dotPos);
            }
            
            bld.append(clsn);
            bld.append('.');
            bld.append(element.getMethodName());
            if (element.isNativeMethod())
            {
                bld.append("(Native Method)");
            }
            else
            {
                String file = element.getFileName();
                if (file == null)
                {
                    bld.append("(Unknown Source)");
                }
                else
                {
                    int line = element.getLineNumber();
                    bld.append('(');
                    bld.append(file);
                    if (line >= 0)
                    {
                        bld.append(':');
                        bld.append(line);
                    }
                    bld.append(')');
                }
            }
            
            return bld.toString();
        }
        
        /**
         * Prints frames skip through skip+maxStackLimit-1, each on a new line as index, comma,
         * frame, then adds a footer. Example: with 30 frames, skip 1 and limit 20 it prints 1-20
         * and ends with ### stack at (1-20) of (0-29) ###; with 10 frames it prints 1-9 and ends
         * with ### stack of (0-9) ###.
         */
        public String getStackTraceStr(int skip, int maxStackLimit)
        {
            StringBuffer sb = new StringBuffer();
            
            StackTraceElement[] stacks = getStackTrace();
            
            for (int i = skip; i < stacks.length && i < skip + maxStackLimit; ++i)
            {
                StackTraceElement st = stacks[i];
                sb.append("\n");
                
                sb.append(i);
                sb.append(",");
                sb.append(getStackStr(st));
            }
            
            if (stacks.length > skip + maxStackLimit)
            {
                sb.append("\n### stack at (");
                sb.append(skip);
                sb.append("-");
                sb.append(skip + maxStackLimit - 1);
                sb.append(") of (0-");
                sb.append(stacks.length - 1);
                sb.append(") ###");
            }
            else
            {
                sb.append("\n### stack of (0-");
                sb.append(stacks.length - 1);
                sb.append(") ###");
            }
            
            return sb.toString();
        }
        
        public String getStackTraceStr(int maxStackLimit)
        {
            int skip = STACK_START_DEF;
            return getStackTraceStr(skip, maxStackLimit);
        }
        
        public String getStackTraceStr()
        {
            int skip = STACK_START_DEF;
            int maxStackLimit = STACK_LIMIT_MAX;
            return getStackTraceStr(skip, maxStackLimit);
        }
    };
    
    public static boolean isLogEnabled()
    {
        return debugMode || logEnabled;
    }
    
    public static int logDebug(String tag, Object obj)
    {
        return !debugMode ? -1 : android.util.Log.d(tag, toLogString(obj));
    }
    
    /**
     * The debugMode check here repeats the one in logDebug; both return -1 when it is off.
     */
    public static int logDebugRecharge(Object obj)
    {
        return !debugMode ? -1 : logDebug("akRecharge", obj);
    }
    
    /**
     * null gives a fixed marker without the prefix. A container opens with a newline and a size
     * header, puts each element on its own line after prefix, recurses with prefix plus one space,
     * and closes with a size footer; an empty one gives prefix plus an empty marker. Any other
     * value gives prefix plus its toString.
     */
    @SuppressWarnings("rawtypes")
    public static String formatObject(String prefix, Object message)
    {
        if (message == null)
            return "<--log msg is null-->";
        
        StringBuilder sb;
        if (message instanceof Map)
        {
            sb = new StringBuilder(prefix);
            Map map = (Map)message;
            if (map.isEmpty())
            {
                sb.append("<--map is empty-->");
            }
            else
            {
                sb.append("\n/^^(map size:");
                sb.append(map.size());
                sb.append(")^^\\\n");
                // Example at prefix "": entry a=1 becomes the line "a =  1", because the value is
                // formatted with prefix " " and that prefix stays in front of it.
                for (Object entryObj : map.entrySet())
                {
                    Map.Entry e = (Map.Entry)entryObj;
                    sb.append(prefix);
                    sb.append(e.getKey());
                    sb.append(" = ");
                    sb.append(formatObject(prefix + " ", e.getValue()));
                    sb.append("\n");
                }
                
                sb.append("\\__(map size:");
                sb.append(map.size());
                sb.append(")__/\n");
            }
        }
        else if (message instanceof List)
        {
            sb = new StringBuilder(prefix);
            List list = (List)message;
            if (list.isEmpty())
            {
                sb.append("<--list is empty-->");
            }
            else
            {
                sb.append("\n/^^(list size:");
                sb.append(list.size());
                sb.append(")^^\\\n");
                for (Object obj : list)
                {
                    sb.append(prefix);
                    sb.append(formatObject(prefix + " ", obj));
                    sb.append("\n");
                }
                
                sb.append("\\__(list size:");
                sb.append(list.size());
                sb.append(")__/\n");
            }
        }
        else if (message instanceof Object[])
        {
            sb = new StringBuilder(prefix);
            Object[] arr = (Object[])message;
            if (arr.length == 0)
            {
                sb.append("<--array is empty-->");
            }
            else
            {
                sb.append("\n/^^(array length:");
                sb.append(arr.length);
                sb.append(")^^\\\n");
                for (Object obj : arr)
                {
                    sb.append(prefix);
                    sb.append(formatObject(prefix + " ", obj));
                    sb.append("\n");
                }
                
                sb.append("\\__(array length:");
                sb.append(arr.length);
                sb.append(")__/\n");
            }
        }
        else
        {
            return prefix + message;
        }
        
        return sb.toString();
    }
    
    public static String toLogString(Object message)
    {
        return formatObject("", message);
    }
    
    /**
     * Logs whether or not debugMode is set; because of the cast, a non-String argument throws
     * ClassCastException.
     */
    public static int logTagError(Object message)
    {
        return android.util.Log.e("tag_dongdz", (String)message);
    }
    
    public static int logRechargeInfo(Object obj)
    {
        return !debugMode ? -1 : logInfo("akRecharge", obj);
    }
    
    public static int logInfo(String tag, Object obj)
    {
        return !debugMode ? -1 : android.util.Log.i(tag, toLogString(obj));
    }
    
    /**
     * Also unconditional and String-only, logging under a fixed tag at debug level.
     */
    public static int logCmt(Object obj)
    {
        return android.util.Log.d("cmt--", (String)obj);
    }
    
    public static int logRecharge(Object obj)
    {
        return !debugMode ? -1 : logError("akRecharge", obj);
    }
    
    public static int logError(String tag, Object obj)
    {
        return !debugMode ? -1 : android.util.Log.e(tag, toLogString(obj));
    }
    
    /**
     * Prints to standard error only in debug mode; otherwise the exception is dropped.
     */
    public static void logException(Exception e)
    {
        if (debugMode)
            e.printStackTrace();
    }
    
    /**
     * Returns false only when logging throws; a write skipped because debugMode is off still
     * returns true.
     */
    public static boolean tryLogDebug(Object obj)
    {
        try
        {
            logDebugRecharge(obj);
            return true;
        }
        catch (Exception e)
        {}
        
        return false;
    }
    
    /**
     * Appends at most 7 stack frames, starting from the default skip of 1.
     */
    public static boolean logWithStack(Object obj)
    {
        try
        {
            logDebugRecharge(toLogString(obj) + "\n" + new LogThrowable().getStackTraceStr(7));
            return true;
        }
        catch (Exception e)
        {
            // do nothing
        }
        
        return false;
    }
    
    /**
     * Writes even when debugMode is off, using the default window of 20 frames.
     */
    public static int logErrorStack(Object obj)
    {
        return android.util.Log.e("akRecharge-stack", toLogString(obj) + new LogThrowable().getStackTraceStr());
    }
    
    /**
     * The flag is set before the log call, so the message is written only when debug mode is being
     * turned on.
     */
    public static void setDebugMode(boolean enabled)
    {
        PayLog.debugMode = enabled;
        logRechargeInfo("PayLog.setDebugMode(" + enabled + ")");
    }
}
