/*
 * Single-order unlock contract. The caller binds a PaySingleOrderBeanInfo with a balance-order
 * flag, shows task info, reports data errors, and finishes while passing a notify flag.
 */
package app.presenter.view;

import com.tormedex.bean.OrderUnlockTaskInfo;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.iss.app.IssActivity;

public interface OrderUnlockView extends BaseView {

    IssActivity getHostActivity();

    void setViewOrderInfo(PaySingleOrderBeanInfo bean, boolean hasBalanceOrder);

    void showDataError();

    void finishWithParam(boolean isOpenNotify);

    void showTaskInfo(OrderUnlockTaskInfo dataBean);

}
