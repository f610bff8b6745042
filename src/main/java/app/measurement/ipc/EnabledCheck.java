/*
 * Single check reporting whether something is enabled.
 */
package app.measurement.ipc;

public interface EnabledCheck {
    boolean isEnabled();
}
