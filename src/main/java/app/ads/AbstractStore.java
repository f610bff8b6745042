/*
 * Abstract base with only a public no-argument constructor and no other members.
 */
package app.ads;

public abstract class AbstractStore {

    public AbstractStore() {
    }
}
