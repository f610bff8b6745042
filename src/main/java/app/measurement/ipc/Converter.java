/*
 * Declares a single conversion from one object to another.
 */
package app.measurement.ipc;

public interface Converter {
    Object convert(Object obj);
}
