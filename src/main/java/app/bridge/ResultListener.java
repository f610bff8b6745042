/*
 * Callback contract that delivers a result as two strings, a message and a parameter.
 */
package app.bridge;

public abstract interface ResultListener {
    
    public abstract void onResult(java.lang.String message, java.lang.String param);
}
