package base;

/**
 * Empty abstract base type with no members.
 */
public abstract  class BaseEntity {
}
