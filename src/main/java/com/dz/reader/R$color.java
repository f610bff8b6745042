/*
 * Holds integer resource IDs for five reader background colors and five reader text colors; the
 * ten values run consecutively, with text0 directly after bg4.
 */
package com.dz.reader;

public final class R$color {
    public static int reader_color_bg0 = 2131100378;
    public static int reader_color_bg1 = 2131100379;
    public static int reader_color_bg2 = 2131100380;
    public static int reader_color_bg3 = 2131100381;
    public static int reader_color_bg4 = 2131100382;
    public static int reader_color_text0 = 2131100383;
    public static int reader_color_text1 = 2131100384;
    public static int reader_color_text2 = 2131100385;
    public static int reader_color_text3 = 2131100386;
    public static int reader_color_text4 = 2131100387;
}
