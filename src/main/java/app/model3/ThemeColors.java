/*
 * Resolves a reader theme's background and text colors from resources by theme index, and derives
 * a half-transparent variant from the text color. create builds the object and runs applyTheme,
 * and themeKey names the theme by its index.
 */
package app.model3;

import android.content.Context;
import android.os.Build;

import com.dz.reader.R;

public class ThemeColors {
    public int backgroundColor;
    public int textColor;
    public int shadowColor;
    public int translucentColor;
    public int themeIndex;
    public int rawTextColor;

    public ThemeColors(int themeIndex) {
        this.themeIndex = themeIndex;
    }

    public static ThemeColors create(Context context, int themeIndex) {
        ThemeColors themeColors = new ThemeColors(themeIndex);
        themeColors.applyTheme(context);
        return themeColors;
    }

    public static final int resolveColor(Context context, int resId) {
        // API 23 and later use Context.getColor, which applies the context's theme; older versions
        // fall back to the Resources call without a theme.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(resId);
        }
        return context.getResources().getColor(resId);
    }

    public void applyTheme(Context context) {
        try {
            // Indexes 0 to 3 each pick their own resource pair; any other index, negative ones
            // included, uses the fifth pair, so 4 and 9 look the same while their keys differ.
            switch (themeIndex) {
                case 0:
                    this.backgroundColor = resolveColor(context, R.color.reader_color_bg0);
                    this.textColor = resolveColor(context, R.color.reader_color_text0);
                    break;
                case 1:
                    this.backgroundColor = resolveColor(context, R.color.reader_color_bg1);
                    this.textColor = resolveColor(context, R.color.reader_color_text1);
                    break;
                case 2:
                    this.backgroundColor = resolveColor(context, R.color.reader_color_bg2);
                    this.textColor = resolveColor(context, R.color.reader_color_text2);
                    break;
                case 3:
                    this.backgroundColor = resolveColor(context, R.color.reader_color_bg3);
                    this.textColor = resolveColor(context, R.color.reader_color_text3);
                    break;
                default:
                    this.backgroundColor = resolveColor(context, R.color.reader_color_bg4);
                    this.textColor = resolveColor(context, R.color.reader_color_text4);
                    break;
            }
        } catch (Exception e) {
            // If resolving fails, both colors take fixed fallbacks, so the derived colors below
            // are always computed from a set textColor.
            this.backgroundColor = 0xFFCCE8CF;
            this.textColor = 0xFF2E2E2E;
        }
        // Keeps the RGB bits of textColor and forces the alpha byte to 0x80, e.g. 0xFF2E2E2E
        // becomes 0x802E2E2E; shadowColor reuses it and rawTextColor keeps the opaque original.
        this.translucentColor = 0x80000000 | (this.textColor & 0x00FFFFFF);
        this.rawTextColor = this.textColor;
        this.shadowColor = this.translucentColor;
    }

    public String themeKey() {
        return "" + this.themeIndex;
    }
}
