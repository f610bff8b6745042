/*
 * Reading-record list callbacks. The caller sets shelf data with a load-top flag, enables
 * load-more and deletes one CloudShelfReadingRecordBookInfoBean. It can also refresh the adapter,
 * stop refreshing, and show no-network or empty states.
 */
package app.presenter.view;

import com.tormedex.bean.CloudShelfReadingRecordBookInfoBean;

import java.util.List;

public interface ReadingRecordView extends BaseView {

    void referenceAdapter();

    void setShelfData(List readingRecordBooks, boolean isLoadTop);

    void setLoadMore(boolean isLoadMore);

    void deleteAdapterData(CloudShelfReadingRecordBookInfoBean data);

    void stopReference();

    void showNoNetView();

    void showEmptyView();

}
