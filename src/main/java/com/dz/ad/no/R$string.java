/*
 * Holds an app_name string ID equal to the one in com.dz.ad.
 */
package com.dz.ad.no;

public final class R$string {
    public static int app_name = 2131689562;
}
