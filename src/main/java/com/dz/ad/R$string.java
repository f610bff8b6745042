/*
 * Holds the integer resource ID for the app name string.
 */
package com.dz.ad;

public final class R$string {
    public static int app_name = 2131689562;
}
