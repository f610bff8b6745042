package data;

/**
 * Empty abstract base type with no members.
 */
public abstract class BaseRecord {
}
