/*
 * Holds the ID of one Android XML resource, file_paths.
 */
package com.melroro;

public final class R$xml {
    public static int file_paths = 2131886081;

    public R$xml() {
    }
}
