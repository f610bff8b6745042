/*
 * Declares the page side of a lot order screen: lifecycle hooks, loading, error, empty and
 * no-network states, toasts, request parameters, book id, login check, and showing, detailing and
 * refreshing orders.
 */
package app.presenter;

import com.torsario.netbean.PayLotOrderPageBeanInfo;

import java.util.HashMap;

public interface LotOrderView {

    void onCreate();

    void onResume();

    void showLoading();

    void showError(int code, String msg);

    void onRetry();

    HashMap getParams();

    String getBookId();

    boolean checkLogin();

    void showToast(int resId, String msg);

    void showNoNet();

    void hideLoading();

    void showEmpty();

    void updateOrder(PayLotOrderPageBeanInfo.LotOrderBean bean, boolean isRefreshHeader);

    void showOrderDetail(PayLotOrderPageBeanInfo.LotOrderBean bean, String lastIndex);

    void refreshOrders();

    void onDestroy();

    void onDetach();
}
