/*
 * Provides static helpers that take a DefaultLifecycleObserver and its owner, and only check that
 * the owner is non-null. All six methods have the same body. The observer argument is never read,
 * and a null owner makes the Kotlin Intrinsics check throw a NullPointerException that names the
 * parameter "owner".
 */
package app.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks on the owner passed to {@link DefaultLifecycleObserver} callbacks.
 */
public abstract class LifecycleObserverChecks {
	
	/**
	 * The thiz argument is ignored, so passing null for it has no effect; only owner is checked.
	 */
	public static void checkObserverOwner(DefaultLifecycleObserver thiz,
			LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}
	
	public static void verifyObserverOwner(DefaultLifecycleObserver thiz,
			LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}
	
	public static void validateObserverOwner(DefaultLifecycleObserver thiz,
			LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}
	
	public static void assertObserverOwner(DefaultLifecycleObserver thiz,
			LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}
	
	public static void ensureObserverOwner(DefaultLifecycleObserver thiz,
			LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}
	
	public static void requireObserverOwner(DefaultLifecycleObserver thiz,
			LifecycleOwner owner) {
		Intrinsics.checkNotNullParameter(owner, "owner");
	}
}
