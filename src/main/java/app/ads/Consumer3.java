/*
 * Single-method callback that receives one untyped element.
 */
package app.ads;

public interface Consumer3 {
    void accept(Object element);
}
