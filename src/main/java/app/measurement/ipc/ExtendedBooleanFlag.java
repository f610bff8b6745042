/*
 * Flag view adding an overridden reading to enabled and default.
 */
package app.measurement.ipc;

public interface ExtendedBooleanFlag {
    boolean isEnabled();

    boolean isDefault();

    boolean isOverridden();
}
