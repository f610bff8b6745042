/*
 * Contract for beans that report an integer type code.
 */
package app.model2;

public interface TypedBean {
    int getBeanType();
}
