/*
 * Empty abstract base type that declares no state or behavior.
 */
package app.presenter;

public abstract class PhotoBase {
}
