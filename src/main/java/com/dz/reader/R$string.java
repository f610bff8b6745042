/*
 * Holds integer string resource IDs for the reader popup menu's clear, copy, line, note and share
 * labels; the five values are consecutive.
 */
package com.dz.reader;

public final class R$string {
    public static int reader_popup_menu_clear = 2131690029;
    public static int reader_popup_menu_copy = 2131690030;
    public static int reader_popup_menu_line = 2131690031;
    public static int reader_popup_menu_note = 2131690032;
    public static int reader_popup_menu_share = 2131690033;
}
