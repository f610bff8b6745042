/*
 * Abstract base class that declares no fields or methods.
 */
package app.measurement.ipc;

public abstract class FlagBase2 {
}
