/*
 * Final class with no members; it declares nothing to use.
 */
package app.ads;

public final class ConstantsHolder {
}
