/*
 * Empty abstract base with only a no-argument constructor and no members.
 */
package app.measurement.ipc;

public abstract class AbstractMarker {
	public AbstractMarker() {
	}
}
