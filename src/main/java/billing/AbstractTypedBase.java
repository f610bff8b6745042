/*
 * Abstract subclass of AbstractValueBase that adds no members of its own.
 */
package billing;

public abstract class AbstractTypedBase extends AbstractValueBase
{
}
