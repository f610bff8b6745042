/*
 * Holds the integer style resource ID named loginStyle.
 */
package com.dz.ad;

public final class R$style {
    public static int loginStyle = 2131755858;
}
