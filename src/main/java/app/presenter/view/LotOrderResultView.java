/*
 * Lot-order result contract. The caller binds a PayLotOrderPageBeanInfo as either a serial or a
 * single order, each with a layout flag and channel id, reports data errors, or finishes the
 * screen.
 */
package app.presenter.view;

import com.torsario.netbean.PayLotOrderPageBeanInfo;
import com.iss.app.IssActivity;

public interface LotOrderResultView extends BaseView {

    IssActivity getHostActivity();

    void setSerialLotOrderInfo(PayLotOrderPageBeanInfo payLotOrderPageBeanInfo, boolean showLayout, String channelId);

    void setSingleLotOrderInfo(PayLotOrderPageBeanInfo payLotOrderPageBeanInfo, boolean showLayout, String channelId);

    void showDataError();

    void finish();

}
