/*
 * Empty abstract class with no members, usable only as a type to extend.
 */
package app.window;

public abstract class WindowUtilsBase {
}
