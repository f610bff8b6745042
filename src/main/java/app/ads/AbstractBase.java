/*
 * Abstract base with only a public no-argument constructor and no members.
 */
package app.ads;

public abstract class AbstractBase {
    public AbstractBase() {}
}
