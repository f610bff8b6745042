/*
 * Pager contract: read the current item data as an int array, set the current item, and destroy
 * the view.
 */
package app.presenter.view;

public interface PagerView extends BaseView {
    int[] getCurrentItemData();

    void destroyView();

    void setCurrentItem(int outTagPosition);
}
