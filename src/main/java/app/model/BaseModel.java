/*
 * Declares an empty abstract base type that adds nothing to Object.
 */
package app.model;

public abstract class BaseModel {
}
