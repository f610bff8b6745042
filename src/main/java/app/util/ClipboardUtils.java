/*
 * Reads the first clipboard item and returns it only when it matches one of two accepted forms,
 * clearing the clipboard on a match; otherwise it returns an empty string. decodeText supplies the
 * first form by turning hex pairs into characters, and copyText writes plain text to the
 * clipboard.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

import app.util2.JsonUtils2;

/**
 * @description 剪贴板相关
 */
public abstract class ClipboardUtils {


    /**
     * 获取系统剪贴板内容
     */
    public static String getClipboardText(Context context) {
        String clipboardStr = "";
        ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null)
            return clipboardStr;
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() <= 0)
            return clipboardStr;
        try {

            CharSequence description = clip.getItemAt(0).coerceToText(context);
            clipboardStr = String.valueOf(description);
            // The decoded text is tried first, so a JSON object wins over the raw prefixed form.
            String decodedStr = decodeText(clipboardStr);
            if (JsonUtils2.isJsonObject(decodedStr)) {
                clipboard.setText("");
                return decodedStr;
            } else if (clipboardStr.startsWith("dzhwbbook_")
                    && clipboardStr.contains("channelCode")) {
                clipboard.setText("");
                // replace drops every occurrence of the prefix, not only the leading one.
                clipboardStr = clipboardStr.replace("dzhwbbook_", "");
                ALog.debug("ClipboardStr:::" + clipboardStr);
                return clipboardStr;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Text matching neither form, or a SecurityException while reading, yields an empty string
        // rather than the raw clipboard text.
        return "";
    }

    public static String decodeText(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Odd lengths and lengths of two or less are rejected, so at least four hex digits are
        // needed.
        if (source.length() <= 2 || source.length() % 2 != 0) {
            return "";
        }
        ALog.debug("ClipboardUtils: start");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < source.length() / 2; i++) {
            String subSource = source.substring(i * 2, i * 2 + 2);
            try {
                int sub = Integer.parseInt(subSource, 16);
                // Each pair is read as hex and shifted down by two. For example "4A4B" gives
                // 74-2=72 and 75-2=73, which is "HI". Pairs that fail to parse are skipped.
                int add = sub - 2;
                sb.append((char) add);
            } catch (Exception e) {
                ALog.debug(e.getMessage());
            }
        }
        ALog.debug("ClipboardUtils: end=" + sb.toString());
        return sb.toString();
    }

    public static void copyText(Context context, CharSequence text) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", text));
        } catch (Throwable e) {
        }
    }

}
