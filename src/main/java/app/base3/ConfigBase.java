/*
 * Empty abstract base class with no members.
 */
package app.base3;

public abstract class ConfigBase {

}
