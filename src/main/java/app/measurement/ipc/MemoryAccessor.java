/*
 * Abstract operations that make immutable, or merge from one object into another, a field picked
 * by a long argument. Two shared instances are created when the class loads and returned by the
 * static getters.
 */
package app.measurement.ipc;

public abstract class MemoryAccessor {
	public static final MemoryAccessor LIST_ACCESSOR = new ListSchema();
	public static final MemoryAccessor SAFE_ACCESSOR = new SafeAccessorImpl((AccessorSentinel) null);

	// Overload taking a marker argument; delegates to the no-arg constructor
	public MemoryAccessor(AccessorSentinel sentinel) {
		this();
	}

	public MemoryAccessor() {
	}

	public static MemoryAccessor safeAccessor() {
		return SAFE_ACCESSOR;
	}

	public static MemoryAccessor listAccessor() {
		return LIST_ACCESSOR;
	}

	public abstract void makeImmutable(Object obj, long j);

	public abstract void mergeFrom(Object obj, Object obj2, long j);
}
