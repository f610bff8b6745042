/*
 * Declares an empty abstract type with no members or behavior.
 */
package app.dialog;

public abstract class DialogBase {
}
