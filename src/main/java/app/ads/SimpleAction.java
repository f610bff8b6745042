/*
 * Single action interface taking no arguments and returning nothing.
 */
package app.ads;

public interface SimpleAction {
    void run();
}
