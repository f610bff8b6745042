package app.permission;

/**
 * Empty abstract holder with no members.
 */
public abstract class PermissionHolder {
}
