/*
 * Parses the recharge page response from "pri", but only when the base parse reports success:
 * login requirement, lottery flag, Google Pay version, notice texts, coupons, payment types and
 * subscription settings. Payment types are kept in order in rechargeBeanList and also split by
 * selectMoneyType into cpRechargeList (0) and npRechargeList (other values). The googlePayVersion
 * read here is passed to every type and through it to every price option. The coupon helpers work
 * on the parsed coupons list. hasVaildCoupon is set only as a side effect of getCouponBeans, so it
 * reads false until that method has been called with a matching id.
 */
package com.tormedex.bean.recharge;

import android.text.TextUtils;

import com.tormedex.bean.CouponBean;
import com.tormedex.bean.PublicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值列表
 *
 */
public class RechargeListBeanInfo extends PublicBean<RechargeListBeanInfo> {
	private int isNeedLogin;// 是否需要登陆: 1需要 2不需要,
	public int googlePayVersion;
	public String matchLottery;// 是否满足活动条件 1:满足
	public int validity;

	/**
	 * Once a getCouponBeans call sets this, later calls never clear it.
	 */
	private boolean hasVaildCoupon = false;
	private List<RechargeListBean> rechargeBeanList;

	public List<RechargeListBean> npRechargeList; //非畅读
	public List<RechargeListBean> cpRechargeList; // 畅读

	public List<String> noticeList; // 优惠信息文案List
	public List<CouponBean> coupons; //优惠券列表
	public SubscribeConf subscribeConf; //订阅弹窗信息

	/**
	 * Splits coupons into "use" (id listed in mgCoupons) and "nouse" (all others, null entries
	 * included). It returns null when there are no coupons, and a null or empty mgCoupons sends
	 * every coupon to "nouse". Example: coupons A and B with mgCoupons [B] give use=[B] and
	 * nouse=[A].
	 */
	public Map<String, List<CouponBean>> getCouponBeans(List<String> mgCoupons) {
		if (coupons != null && coupons.size() > 0) {
			Map<String, List<CouponBean>> couponHashMap = new HashMap<>();
			List<CouponBean> couponBeans_use = new ArrayList<>();
			List<CouponBean> couponBeans_noUse = new ArrayList<>();
			if (mgCoupons != null && mgCoupons.size() > 0) {
				for (CouponBean couponBean : coupons) {
					if (couponBean != null && mgCoupons.contains(couponBean.id)) {
						hasVaildCoupon = true;
						couponBeans_use.add(couponBean);
					} else {
						couponBeans_noUse.add(couponBean);
					}
				}
			} else {
				couponBeans_noUse.addAll(coupons);
			}
			couponHashMap.put("use", couponBeans_use);
			couponHashMap.put("nouse", couponBeans_noUse);
			return couponHashMap;
		}
		return null;
	}

	public CouponBean getDefaultCouponBean(String mgCoupon) {

		// Returns the first coupon whose id equals mgCoupon, or null when coupons is empty,
		// mgCoupon is empty or nothing matches.
		if (coupons != null && coupons.size() > 0 && !TextUtils.isEmpty(mgCoupon)) {
			for (CouponBean couponBean : coupons) {
				if (couponBean != null && couponBean.id.equals(mgCoupon)) {
					return couponBean;
				}
			}
		}

		return null;
	}

	public boolean hasVaildCoupon() {
		return hasVaildCoupon;
	}

	public boolean isContailCoupon() {
		if (coupons != null && coupons.size() > 0) {
			return true;
		}
		return false;
	}

	public List<RechargeListBean> getRechargeBeanList() {
		return rechargeBeanList;
	}

	/**
	 * Searches only the cp types (selectMoneyType 0) and returns the price list of the first one
	 * marked selected. parseJSON selects only the type at index 0, so this finds something only if
	 * that type landed in cpRechargeList or isSelected is set on another cp type.
	 */
	public List<RechargeMoneyBean> getSelectedRechargeMoneyBean() {
		if (cpRechargeList == null)
			return null;
		RechargeListBean rechargeListBean;
		for (int i = 0; i < cpRechargeList.size(); i++) {
			rechargeListBean = cpRechargeList.get(i);
			if (rechargeListBean != null && rechargeListBean.isSelected) {
				return rechargeListBean.getRechargeMoneyList();
			}
		}
		return null;
	}

	public boolean isNeedLogin() {
		return isNeedLogin == 1;
	}

	public boolean matchLottery() {
		// True only for the exact string "1".
		return !TextUtils.isEmpty(matchLottery) && "1".equals(matchLottery);
	}

	@Override
	public RechargeListBeanInfo parseJSON(JSONObject jsonObject) {
		super.parseJSON(jsonObject);
		if (isSuccess()) {
			JSONObject json = jsonObject.optJSONObject("pri");
			if (json != null) {
				//是否需要登陆
				isNeedLogin = json.optInt("isNeedLogin", 2);
				matchLottery = json.optString("matchLottery");
				// Read before typeList because each RechargeListBean is constructed with it.
				googlePayVersion = json.optInt("googlePayVersion");
				validity = json.optInt("validity");
				//优惠文案信息
				JSONArray noticeArr = json.optJSONArray("notice");
				if (noticeArr != null && noticeArr.length() > 0) {
					noticeList = new ArrayList<>();
					int noticeLen = noticeArr.length();
					for (int i = 0; i < noticeLen; i++) {
						String notice = noticeArr.optString(i);
						noticeList.add(notice);
					}
				}
				//优惠券信息
				JSONArray couponsArr = json.optJSONArray("coupons");
				if (couponsArr != null && couponsArr.length() > 0) {
					coupons = new ArrayList<>();
					int couponsLen = couponsArr.length();
					for (int i = 0; i < couponsLen; i++) {
						CouponBean cpBean = new CouponBean();
						// optJSONObject gives null for a non-object element, and that result is
						// still passed to parseJSON and the bean is added.
						cpBean.parseJSON(couponsArr.optJSONObject(i));
						coupons.add(cpBean);
					}
				}

				JSONArray jsonArray = json.optJSONArray("typeList");
				if (jsonArray != null && jsonArray.length() > 0) {
					rechargeBeanList = new ArrayList<>();
					int size = jsonArray.length();
					for (int i = 0; i < size; i++) {
						JSONObject object = jsonArray.optJSONObject(i);
						if (object != null) {
							RechargeListBean rechargeListBean = new RechargeListBean(googlePayVersion);
							rechargeListBean.parseJSON(object);
							rechargeBeanList.add(rechargeListBean);
							// The first JSON element becomes selected after it is parsed and
							// added; a null first element is skipped and leaves no type selected.
							if (i == 0) {
								rechargeListBean.isSelected = true;
							}
							// 0, which includes a missing select_money_type, sends the type to
							// cpRechargeList and any other value to npRechargeList. Both lists are
							// created lazily, so either can stay null.
							if (rechargeListBean.selectMoneyType == 0) {
								if (cpRechargeList == null) {
									cpRechargeList = new ArrayList<>();
								}
								cpRechargeList.add(rechargeListBean);
							} else {
								if (npRechargeList == null) {
									npRechargeList = new ArrayList<>();
								}
								npRechargeList.add(rechargeListBean);
							}
						}
					}
				}
				JSONObject conf = json.optJSONObject("subscribeConf");
				// A SubscribeConf is always created when "pri" exists, even without the key, and
				// parseJson then receives a possibly null object.
				subscribeConf = new SubscribeConf();
				subscribeConf.parseJson(conf);
			}
		}
		return this;
	}

}
