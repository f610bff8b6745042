/*
 * Empty abstract base class with no members declared.
 */
package app.permission;

public abstract class PermissionBase {

}
