/*
 * Supplies fixed defaults: false for the disabled flag, -1 as the invalid value.
 */
package app.defaults;

public abstract class DefaultValues {

    public static boolean isDisabled() {
        return false;
    }

    public static int getInvalidValue() {
        return -1;
    }
}
