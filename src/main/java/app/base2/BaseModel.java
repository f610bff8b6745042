/*
 * Declares an empty abstract class with no fields or methods, usable only as a shared supertype.
 */
package app.base2;

public abstract class BaseModel {

}
