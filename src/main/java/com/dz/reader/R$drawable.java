/*
 * Holds the integer resource ID of a single reader background drawable.
 */
package com.dz.reader;

public final class R$drawable {
    public static int reader_bg_1 = 2131231690;
}
