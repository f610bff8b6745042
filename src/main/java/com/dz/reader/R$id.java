/*
 * Holds integer view IDs for a share image and for the copy, line, note and share text views.
 */
package com.dz.reader;

public final class R$id {
    public static int imageView_share = 2131296884;
    public static int textView_copy = 2131298366;
    public static int textView_line = 2131298386;
    public static int textView_note = 2131298396;
    public static int textView_share = 2131298417;
}
