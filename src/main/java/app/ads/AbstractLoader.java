/*
 * Empty abstract type whose only member is a public no-argument constructor.
 */
package app.ads;

public abstract class AbstractLoader
{

    public AbstractLoader()
    {
    }
}
