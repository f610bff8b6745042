/*
 * Single-method interface for anything that yields a long value.
 */
package app.measurement.ipc;

public interface LongValued {
	long longValue();
}
