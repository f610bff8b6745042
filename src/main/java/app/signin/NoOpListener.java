/*
 * Implements Listener while declaring no members of its own.
 */
package app.signin;

import listener.Listener;

public final class NoOpListener implements Listener {
}
