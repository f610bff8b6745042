/*
 * Shares one static ExecutorFactory, starting as NO_OP; the field is volatile, so a replacement is
 * seen by every thread calling getFactory.
 */
package app.ads;

public abstract class FactoryHolder {

    public static final ExecutorFactory NO_OP = new ExecutorServiceFactory(null);

    public static volatile ExecutorFactory instance = NO_OP;

    public static ExecutorFactory getFactory() {
        return instance;
    }
}
