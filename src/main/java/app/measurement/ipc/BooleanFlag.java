/*
 * Flag view with two boolean readings: enabled and default.
 */
package app.measurement.ipc;

public interface BooleanFlag {
    boolean isEnabled();

    boolean isDefault();
}
