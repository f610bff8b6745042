/*
 * Declares an empty marker interface with no methods.
 */
package app.snackbar;

public interface Dismissible {
}
