/*
 * Forwards to the owner's own getLifecycle, so a null owner throws NullPointerException.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public abstract class LifecycleRegistryUtil {

	public static Lifecycle getLifecycle(LifecycleRegistryOwner owner) {
		return owner.getLifecycle();
	}
}
