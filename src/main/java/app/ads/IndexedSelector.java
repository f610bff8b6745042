/*
 * Selector whose selectIndex returns another IndexedSelector, so selections can be chained.
 */
package app.ads;

public interface IndexedSelector extends SelectorBase {

    IndexedSelector selectIndex(int i);

}
