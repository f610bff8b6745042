/*
 * Single-method callback interface with a no-argument onEvent and no return value.
 */
package app.events;

public interface EventListener {

    void onEvent();

}
