package reader.base;

/**
 * Declares an empty abstract class that has no fields, constructors or methods.
 */
public abstract class BaseState {
}
