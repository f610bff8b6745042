/*
 * Contract for items that expose a mark id, a title and a type.
 */
package app.model2;

public interface MarkedItem {
    String getMarkId();
    String getTitle();
    String getType();
}
