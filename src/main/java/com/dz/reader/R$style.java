/*
 * Holds integer style resource IDs for the popup line image and the popup menu text.
 */
package com.dz.reader;

public final class R$style {
    public static int imageView_popLine = 2131755857;
    public static int textView_popMenu = 2131755904;
}
