/*
 * Looks up the MessageSchema for a class.
 */
package app.measurement.ipc;

public interface SchemaFactory {
    MessageSchema getSchema(Class c);
}
