/*
 * Single callback passing a chosen CouponAdapter.CouponItem to the implementer; it does not extend
 * BaseView.
 */
package app.presenter.view;

import app.adapter.CouponAdapter;

public interface CouponSelectView {
    void selectCouponBean(CouponAdapter.CouponItem beanInfo);
}
