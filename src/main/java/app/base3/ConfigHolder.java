/*
 * Empty abstract class with no members or constructors declared.
 */
package app.base3;

public abstract class ConfigHolder {
}
