/*
 * Derives pixel text metrics from a base size and a style index. create builds the object and runs
 * calculate, which converts the base size through DisplayUtils.dpToPx and scales line height,
 * letter spacing, paragraph spacing and indent from that size. cacheKey identifies the result by
 * base size and style.
 */
package app.model3;

import android.content.Context;

public class TextStyleMetrics {
    public int scaledSize;
    public int styleIndex;
    public int indent;
    public int baseSize;
    public int lineHeight;
    public int letterSpacing;
    public int paragraphSpacing;
    public float strokeWidth;

    public TextStyleMetrics(int styleIndex) {
        this.styleIndex = styleIndex;
    }

    public static TextStyleMetrics create(Context context, int baseSize, int styleIndex) {
        TextStyleMetrics style = new TextStyleMetrics(styleIndex);
        style.calculate(context, baseSize);
        return style;
    }

    public void calculate(Context context, int baseSize) {
        this.baseSize = baseSize;
        // The density is not rounded, so 2.75 with a size of 16 gives 44 px.
        int scaledSize = DisplayUtils.dpToPx(context, baseSize);
        this.scaledSize = scaledSize;

        // Each metric is scaledSize times a factor plus 0.5, truncated: for scaledSize 44, style 0
        // gives line height 48, letter spacing 0, paragraph spacing 18 and indent 35. Line height
        // and letter spacing use the same factors in every style. Paragraph spacing and indent
        // grow with the index, and any index other than 0, 1 or 2, negative ones included, takes
        // the largest factors.
        switch (styleIndex) {
            case 0:
                this.lineHeight = (int) ((scaledSize * 1.1f) + 0.5f);
                this.letterSpacing = (int) ((scaledSize * 0.01f) + 0.5f);
                this.paragraphSpacing = (int) ((scaledSize * 0.4f) + 0.5f);
                this.indent = (int) ((scaledSize * 0.8f) + 0.5f);
                // Only style 0 has zero stroke width; all other indexes use 2.
                this.strokeWidth = 0.0f;
                return;
            case 1:
                this.lineHeight = (int) ((scaledSize * 1.1f) + 0.5f);
                this.letterSpacing = (int) ((scaledSize * 0.01f) + 0.5f);
                this.paragraphSpacing = (int) ((scaledSize * 0.5f) + 0.5f);
                this.indent = (int) ((scaledSize * 0.9f) + 0.5f);
                this.strokeWidth = 2.0f;
                return;
            case 2:
                this.lineHeight = (int) ((scaledSize * 1.1f) + 0.5f);
                this.letterSpacing = (int) ((scaledSize * 0.01f) + 0.5f);
                this.paragraphSpacing = (int) ((scaledSize * 0.6f) + 0.5f);
                this.indent = (int) ((scaledSize * 1.0f) + 0.5f);
                this.strokeWidth = 2.0f;
                return;
            default:
                this.lineHeight = (int) ((scaledSize * 1.1f) + 0.5f);
                this.letterSpacing = (int) ((scaledSize * 0.01f) + 0.5f);
                this.paragraphSpacing = (int) ((scaledSize * 0.8f) + 0.5f);
                this.indent = (int) ((scaledSize * 1.2f) + 0.5f);
                this.strokeWidth = 2.0f;
                return;
        }
    }

    public String cacheKey() {
        // Density is not part of the key, so equal base size and style give the same key, e.g.
        // "16-2", even when scaledSize differs.
        return this.baseSize + "-" + this.styleIndex;
    }
}
