/*
 * Comic order contract: bind a ComicPayOrderBeanInfo with a balance-order flag, report data
 * errors, finish, and expose the host activity.
 */
package app.presenter.view;

import com.torsario.netbean.ComicPayOrderBeanInfo;
import com.iss.app.IssActivity;

public interface OrderView extends BaseView {

    IssActivity getHostActivity();

    void setViewOrderInfo(ComicPayOrderBeanInfo bean, boolean hasBalanceOrder);

    void showDataError();

    void finish();
}
