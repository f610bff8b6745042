/*
 * Holds the app name string resource id as a mutable static int.
 */
package com.melroro.lib;

public final class R$string {

    public static int app_name = 2131689562;
}
