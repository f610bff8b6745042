/*
 * Holds the ID of a single raw Android resource, keep.
 */
package com.melroro;

public final class R$raw {
    public static int keep = 2131623939;

    public R$raw() {
    }
}
