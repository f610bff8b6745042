/*
 * Small TextView paint helpers for underlining, a stroke-based bold, and setting text only when it
 * is non-empty; each does nothing for a null view.
 */
package app.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

public abstract class TextViewUtils {

    /**
     * textView添加下划线
     */
    public static void applyUnderline(TextView view) {
        if (view != null) {
            TextPaint textPaint = view.getPaint();
            // setFlags replaces every existing paint flag, so anti-aliasing is turned back on
            // right after.
            textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textPaint.setAntiAlias(true);
        }
    }

    /**
     * 设置粗体
     */
    public static void applyBoldStroke(TextView textView) {
        if (textView != null) {
            TextPaint tp = textView.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            // Filling and stroking the glyphs thickens them to imitate bold without changing the
            // typeface.
            tp.setStrokeWidth(0.7f);
        }
    }

    /**
     * 非空赋值
     */
    public static void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
}
