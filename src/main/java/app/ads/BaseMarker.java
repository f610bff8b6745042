/*
 * Final class with no state; only its public constructor is declared.
 */
package app.ads;

public final class BaseMarker {
    public BaseMarker() {}
}
