/*
 * Declares the same five members as the order-unlock contract: host activity,
 * PaySingleOrderBeanInfo binding with a balance flag, data error, finish with a notify flag, and
 * task info.
 */
package app.presenter.view;

import com.tormedex.bean.OrderUnlockTaskInfo;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.iss.app.IssActivity;

public interface SingleOrderView extends BaseView {

    IssActivity getHostActivity();

    void setViewOrderInfo(PaySingleOrderBeanInfo bean, boolean hasBalanceOrder);

    void showDataError();

    void finishWithParam(boolean isOpenNotify);

    void showTaskInfo(OrderUnlockTaskInfo orderUnlockTaskInfo);

}
