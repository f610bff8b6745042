/*
 * Declares a no-argument, no-result action that is invoked through run.
 */
package app.function;

public interface RunnableCompat {
	
	void run();
}
