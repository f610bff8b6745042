package app.measurement.ipc;

/**
 * The schema of one message class, as a SchemaFactory hands it out.
 */
public interface MessageSchema {
}
