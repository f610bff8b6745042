/*
 * Static logging helpers that wrap android.util.Log behind one shared threshold held in level.
 * Each tagged v, d, i, w and e call forwards only when level is at or below that method's
 * priority, and otherwise returns -1. Messages are rendered by toMsg, which turns maps, lists and
 * object arrays into indented multi-line blocks and anything else into its string form. Separate
 * paths append timestamped text to files on external storage with a single-backup size rotation,
 * split long strings into 3072-character pieces, and attach caller frames read from the current
 * thread's stack, while printStack logs without checking level.
 */
package com.dalreren.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PayLog
{
  private static final String TAG = "akpay";
  public static boolean recordSwitchByNet = false;
  /**
   * Shared threshold for every gated call. Starting at ASSERT (7) keeps all v, d, i, w and e
   * output off until setLevel lowers it; setLevel(DEBUG), for example, enables d, i, w and e but
   * not v.
   */
  private static int level = PayLog.ASSERT;

  public static final int VERBOSE = 2;
  public static final int DEBUG = 3;
  public static final int INFO = 4;
  public static final int WARN = 5;
  public static final int ERROR = 6;
  public static final int ASSERT = 7;
  
  /**
   * Appends one frame as Class.method. Unless methodOnly is set, it then adds a location suffix:
   * (Native Method), (Unknown Source), or (File.java:N), dropping the number when the line is
   * negative.
   */
  private static void appendStack(StringBuilder builder, StackTraceElement element, boolean methodOnly)
  {
    String className = element.getClassName();
    int dotIndex = className.lastIndexOf(".");
    // Strips the package. For "a.b.C", dotIndex 3 is bumped to 4 and the name becomes "C"; a name
    // with no dot, or one ending in a dot, is kept whole.
    if (dotIndex > 0 && ++dotIndex < className.length()) {
      className = className.substring(dotIndex);
    }
    builder.append(className);
    builder.append('.');
    builder.append(element.getMethodName());
    if (methodOnly) {
      return;
    }
    if (element.isNativeMethod()) {
      builder.append("(Native Method)");
    } else {
      String fileName = element.getFileName();
      if (fileName == null)
      {
        builder.append("(Unknown Source)");
      } else {
        int lineNumber = element.getLineNumber();
        builder.append('(');
        builder.append(fileName);
        if (lineNumber >= 0)
        {
          builder.append(':');
          builder.append(lineNumber);
        }
        builder.append(')');
      }
    }
  }
  
  /**
   * Joins the three values with "--" and passes the result to the one-argument cmtDebug, which
   * only reports the level check and writes nothing. A null argument throws NullPointerException
   * from toString.
   */
  public static int cmtDebug(Object first, Object second, Object third) {
    return cmtDebug(first.toString() + "--" + second.toString() + "--" + third.toString());
  }
  
  /**
   * Returns 0 when info output is enabled and -1 otherwise; msg is not logged.
   */
  public static int cmtInfo(Object msg) {
    if (level <= INFO) return 0;
    return -1;
  }
  
  public static int d(Object msg) {
    return d(TAG, msg);
  }
  
  /**
   * Logs msg at debug level, then appends it to a fixed file under the external storage root. Any
   * exception yields false.
   */
  public static boolean dFile(Object msg) {
    try {
      d(msg);
      String err = "/.melroro/payerr.txt";

      return f(Environment.getExternalStorageDirectory().getPath() + err, toMsg(msg));
    } catch (Exception ex) {
    }
    return false;
  }
  
  public static int e(Object msg) {
    return e(TAG, msg);
  }
  
  public static boolean f(Object msg) {
    try {
      return f(Environment.getExternalStorageDirectory().getPath() + "/aikan/.akreaderlog.txt", toMsg(msg));
    } catch (Exception ex) {
    }
    return false;
  }
  
  /**
   * Renders only the single frame that lies depth places past the first three frames. Returns an
   * empty string when the stack is too shallow to hold it.
   */
  private static String getCallStackTraceStr(int depth, boolean methodOnly) {
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
    if (stack.length >= depth + 3) {
      StringBuilder builder = new StringBuilder(80);
      appendStack(builder, stack[(depth + 3)], methodOnly);
      return builder.toString();
    }
    return "";
  }
  
  public static int getLevel() { return level; }

  /**
   * Walks stackCount frames from startStack, prefixing each line with its index counted after the
   * skipped frames. With startStack 1 and stackCount 3, array entries 4 to 6 are printed as 1, 2
   * and 3.
   */
  private static String getStackTraceStr(int startStack, int stackCount)
  {
    StringBuilder builder = new StringBuilder();
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
    // the first three frames belong to getStackTrace, this method and the logging entry point
    for (int i = startStack; (i + 3 < stack.length) && (i < startStack + stackCount); ++i) {
      StackTraceElement element = stack[(i + 3)];
      builder.append("\n");
      builder.append(i);
      builder.append(",");
      appendStack(builder, element, false);
    }
    // The footer compares the raw array length, without the three-frame offset, to the requested
    // end. With a 10-frame stack and (1, 3) it reads "### stack at (1-3) of (0-9) ###".
    if (stack.length > startStack + stackCount) {
      builder.append("\n### stack at (");
      builder.append(startStack);
      builder.append("-");
      builder.append(startStack + stackCount - 1);
      builder.append(") of (0-");
      builder.append(stack.length - 1);
      builder.append(") ###");
    }
    else {
      builder.append("\n### stack of (0-");
      builder.append(stack.length - 1);
      builder.append(") ###");
    }
    return builder.toString();
  }
  
  public static int i(Object msg) {
    return i(TAG, msg);
  }
  
  /**
   * Text over 3072 characters is sent in 3072-character pieces, so 7000 characters go out as 3072,
   * then by recursion 3072 and 856. Exactly 6144 characters give two pieces of 3072. Each piece
   * still passes the debug level check, and the return is always -1.
   */
  public static int longLogD(String tag, Object msg) {
    String text = String.valueOf(msg);
    if (text.length() > 3072) {
      String part = text.substring(0, 3072);
      d(tag, part);

      if (text.length() - 3072 > 3072) {
        longLogD(tag, text.substring(3072));
      } else {
        part = text.substring(3072);
        d(tag, part);
      }
    } else {
      d(tag, text);
    }
    return -1;
  }
  
  /**
   * Same chunking as longLogD, but each piece goes through the info-level i(tag, msg).
   */
  public static int longLogInfo(String tag, Object msg) {
    String text = String.valueOf(msg);
    if (text.length() > 3072) {
      String part = text.substring(0, 3072);
      i(tag, part);

      if (text.length() - 3072 > 3072) {
        longLogInfo(tag, text.substring(3072));
      } else {
        part = text.substring(3072);
        i(tag, part);
      }
    } else {
      i(tag, text);
    }
    return -1;
  }
  
  /**
   * Logs at error priority under a fixed stack tag whatever level is, followed by three caller
   * frames from getStackTraceStr starting at index 1.
   */
  public static int printStack(Object msg) {
    String tag = "akpay-stack";
    return Log.e(tag, toMsg(msg) + getStackTraceStr(1, 3));
  }
  
  public static void printStackTrace(Exception exception)
  {
    // The trace is printed only when level is above ERROR, that is at ASSERT or higher.
    if (level <= ERROR) return;
    exception.printStackTrace();
  }
  
  public static void setLevel(int newLevel) { level = newLevel; }
  
  public static String toMsg(Object msg) {
    return toMsg("", msg);
  }
  
  public static int todo(Object msg) {
    StackTraceElement element = new Exception().getStackTrace()[1];
    if (element != null) {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      builder.append(element);
      builder.append("]");
      builder.append(toMsg(msg));
      return w("akpay-todo", builder.toString());
    }
    return w("akpay-todo", toMsg(msg));
  }
  
  public static int v(Object msg) {
    return v("akpay", toMsg(msg));
  }
  
  public static int w(Object msg) {
    return w("akpay", toMsg(msg));
  }

  /**
   * Reports whether debug output is enabled (0) or not (-1); msg is never written.
   */
  public static int cmtDebug(Object msg)
  {
    return (level <= DEBUG ? 0 : -1);
  }

  public static int cmtInfo(Object msg, int extra) {
    if (level <= INFO) {
      return 0;
    }
    return -1;
  }

  /**
   * Log.DEBUG is 3, the same value as DEBUG, so this gate matches the other level constants.
   */
  public static int d(String tag, Object msg) {
    return (level <= Log.DEBUG ? Log.d(tag, toMsg(msg)) : -1);
  }

  public static int e(String tag, Object msg) {
    return (level <= ERROR ? Log.e(tag, toMsg(msg)) : -1);
  }

  /**
   * Appends msg under a timestamp header to the file at path and returns true on success. It
   * refuses a null path, a null message and the empty string, and writes only while level is at
   * least VERBOSE.
   */
  public static boolean f(String path, Object msg)
  {
    if ((level < VERBOSE) || (path == null) || (msg == null) || (msg.equals("")))
      return false;
    FileOutputStream fos = null;
    int logfileSize = 512;
    try {
      // A path without '/' makes lastIndexOf return -1, so substring throws and the method returns
      // false. Otherwise any missing parent directories are created.
      String dirPath = path.substring(0, path.lastIndexOf("/"));
      File file = new File(dirPath);

      if (!file.exists()) {
        file.mkdirs();
      }

      File logFile = new File(path);
      // Rotation keeps one backup. Once the file passes 512 * 1024 = 524288 bytes, any old .bak is
      // deleted, the current file is renamed to it, and writing starts a fresh file at path.
      if ((logFile.exists()) && (logFile.length() > logfileSize * 1024))
      {
        File bakFile = new File(path + ".bak");
        if (bakFile.exists())
        {
          bakFile.delete();
        }
        logFile.renameTo(bakFile);
        logFile = new File(path);
      }

      // Append mode makes successive calls add to the end of the file.
      fos = new FileOutputStream(logFile, true);

      // Each entry starts with a header line holding two-digit year/month/day and 24-hour time
      // between asterisks, followed by the rendered message and a newline. The bytes use the
      // platform default charset.
      String time = new SimpleDateFormat("** yy/MM/dd_HH:mm:ss **\n").format(new Date(System.currentTimeMillis()));

      StringBuilder sb = new StringBuilder();
      sb.append(time);
      sb.append(toMsg(msg));
      sb.append("\n");

      fos.write(sb.toString().getBytes());
      fos.flush();
      fos.close();
    } catch (Exception e) {
      return false;
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
        }
      }
    }
    try {
      fos.close();
    } catch (IOException e) {
    }

    return true;
  }

  public static int i(String tag, Object msg) {
    return (level <= INFO ? Log.i(tag, toMsg(msg)) : -1);
  }

  public static int printStack(Object msg, int startStack, int stackCount) {
    String str = "akpay-stack";
    return Log.e(str, toMsg(msg) + getStackTraceStr(startStack, stackCount));
  }

  /**
   * Recursively formats containers. Maps print key = value per entry, and lists and Object arrays
   * print one item per line, each framed by header and footer lines giving the size. Nested values
   * are indented one extra space, and null or empty inputs get fixed markers. For the list [a, b]
   * at indent "", the result is a newline, /^^(list size:2)^^\, lines " a" and " b", then \__(list
   * size:2)__/.
   */
  private static String toMsg(String indent, Object msg) {
    if (msg == null) {
      return "<--log msg is null-->";
    }
    StringBuilder builder;
    if ((msg instanceof Map)) {
      builder = new StringBuilder(indent);
      Map map = (Map)msg;
      if (map.isEmpty()) {
        builder.append("<--map is empty-->");
      } else {
        builder.append("\n/^^(map size:");
        builder.append(map.size());
        builder.append(")^^\\\n");
        for (Object entry : map.entrySet()) {
          builder.append(indent);
          builder.append(((Map.Entry)entry).getKey());
          builder.append(" = ");
          builder.append(toMsg(indent + " ", ((Map.Entry)entry).getValue()));
          builder.append("\n");
        }
        builder.append("\\__(map size:");
        builder.append(map.size());
        builder.append(")__/\n");
      }
      return builder.toString();
    }
    if ((msg instanceof List)) {
      builder = new StringBuilder(indent);
      List list = (List)msg;
      if (list.isEmpty()) {
        builder.append("<--list is empty-->");
      } else {
        builder.append("\n/^^(list size:");
        builder.append(list.size());
        builder.append(")^^\\\n");
        for (Object item : list) {
          builder.append(indent);
          builder.append(toMsg(indent + " ", item));
          builder.append("\n");
        }
        builder.append("\\__(list size:");
        builder.append(list.size());
        builder.append(")__/\n");
      }
      return builder.toString();
    }
    // Primitive arrays such as int[] are not Object[] and fall through to plain string
    // concatenation.
    if ((msg instanceof Object[])) {
      builder = new StringBuilder(indent);
      Object[] array = (Object[])msg;
      if (array.length == 0) {
        builder.append("<--array is empty-->");
      } else {
        builder.append("\n/^^(array length:");
        builder.append(array.length);
        builder.append(")^^\\\n");
        for (Object item : array) {
          builder.append(indent);
          builder.append(toMsg(indent + " ", item));
          builder.append("\n");
        }
        builder.append("\\__(array length:");
        builder.append(array.length);
        builder.append(")__/\n");
      }
      return builder.toString();
    }
    // Leaves are returned as indent plus the object's toString, so nested scalar values carry the
    // indent of their depth.
    indent = indent + msg;

    return indent;
  }

  public static int v(String tag, Object msg) {
    return (level <= VERBOSE ? Log.v(tag, toMsg(msg)) : -1);
  }

  public static int w(String tag, Object msg) {
    return (level <= WARN ? Log.w(tag, toMsg(msg)) : -1);
  }

  /**
   * Passes the exception to Log.e so its stack trace is appended to the log entry.
   */
  public static int e(String tag, Object msg, Exception exception) {
    return (level <= ERROR ? Log.e(tag, toMsg(msg), exception) : -1);
  }

  public static int i(String tag, Object msg, Exception exception) {
    return (level <= INFO ? Log.i(tag, toMsg(msg), exception) : -1);
  }
}
