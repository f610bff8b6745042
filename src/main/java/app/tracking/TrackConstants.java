package app.tracking;

/**
 * The sources that the personal center, the shelf's activities and the coupons report when they
 * open the recharge page.
 */
public final class TrackConstants {
    public static final String PERSON_CENTER = "PersonalFragment";
    /**
     * The shelf source shares OperateFrom's shelf value, so both report the same string.
     */
    public static final String RECHARGE_SOURCE = OperateFrom.FROM_SHELF;
    public static final String RECHARGE_FROM_COUPON = "CommonCouponView";

    private TrackConstants() {
    }
}
