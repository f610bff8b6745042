/*
 * Declares the start, stop and destroy lifecycle hooks that a presenter implements.
 */
package app.presenter;

public interface BasePresenter2 {

    void start();

    void destroy();

    void stop();
}
