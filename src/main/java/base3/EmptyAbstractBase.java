/*
 * Declares an empty abstract base class that has no members and no behavior.
 */
package base3;

public abstract class EmptyAbstractBase{

}
