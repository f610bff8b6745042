/*
 * Shelf screen callbacks: index and local catalog refreshes per book id, an index error,
 * completion of added books, selection refresh, one added catalog item, and removal of a list.
 */
package app.presenter.view;

import app.model2.CatalogItem;

import java.util.ArrayList;

public interface BookShelfView extends BaseView {

	void refreshIndexInfo(final ArrayList catalogItems, final String bookId);


	void refreshLocalInfo(final ArrayList catalogItems, final String bookId);


	void refreshIndexError();

	void bookAddComplete(ArrayList bookIds);

	void refreshSelectState();

	void bookAdded(CatalogItem catalogItem);

	void deleteBean(ArrayList ads);
}
