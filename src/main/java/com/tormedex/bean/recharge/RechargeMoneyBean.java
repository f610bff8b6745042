/*
 * Describes one recharge price option, parsed from a JSON object: ids, corner labels, amount,
 * coupon matching, countdown and experiment fields. parseJSON fills the fields and then derives
 * two values. limit_time is turned from a remaining-seconds count into an absolute deadline in
 * epoch seconds, and view_type is chosen from which of tipsBR and tipsBR2 are present.
 * googlePayVersion comes from the constructor, not the JSON, and isGooglePayV3 compares it with 3.
 * RechargeListBean may overwrite hitVo after this parse.
 */
package com.tormedex.bean.recharge;

import android.text.TextUtils;

import com.tormedex.bean.HitVo;
import com.tormedex.bean.PublicBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值金额
 *
 */
public class RechargeMoneyBean extends PublicBean<RechargeMoneyBean> {

	/**
	 * These equal the view_type values 1 to 3 that parseJSON assigns.
	 */
	public static final int VIEW_LIPIN1 = 1;
	public static final int VIEW_LIPIN2 = 2;
	public static final int VIEW_LIPIN3 = 3;

	private String id;
	private String name;
	//右上角标签
	private String tipsTR;
	//左下角标签
	private String tipsBL;
	private String tipsBR;
	//充值金额
	private String recharge_num;
	private String tipsBR2;
	private String type;
	// 倒计时剩余时间
	public long limit_time;

	/**
	 * When RechargeListBean builds this option, a value of 1 keeps the option's own hitVo, and any
	 * other value replaces it with the parent type's.
	 */
	public int recharge_type;
	public int googlePayVersion = 0;
	public double payMoney;

	//预算赠送数详细描述
	public String award = "";
	public int coupon_status;
	// 礼包优惠券id
	public String mg_coupon_id;

	public List<String> match_coupon_ids;

	public HitVo hitVo;
	public boolean isSelected = false;
	/**
	 * Never read from JSON; derived at the end of parseJSON.
	 */
	private int view_type;//1 右边三行 2 右边两行 3 只显示一行

	public int source_price;

	//money赠送分层实验相关
	public String activityId;
	public String layerId;
	public String activityTitle;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTipsTR() {
		return tipsTR;
	}

	public String getTipsBL() {
		return tipsBL;
	}

	public String getTipsBR() {
		return tipsBR;
	}

	public String getRecharge_num() {
		return recharge_num;
	}

	public String getType() {
		return type;
	}

	public String getTipsBR2() {
		return tipsBR2;
	}

	public boolean isGooglePayV3() {
		return googlePayVersion == 3;
	}

	public int getView_type() {
		return view_type;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public String getAward() {
		return award;
	}

	public String getLayerId() {
		return layerId;
	}

	public long getLimit_time() {
		return limit_time;
	}

	public RechargeMoneyBean() {

	}

	public void setAward(String award) {
		this.award = award;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setLayerId(String layerId) {
		this.layerId = layerId;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Used by RechargeListBean to pass down the response's Google Pay version; the no-argument
	 * constructor leaves it 0, so isGooglePayV3 is false.
	 */
	public RechargeMoneyBean(int googlePayVersion) {
		this.googlePayVersion = googlePayVersion;
	}

	@Override
	public String toString() {
		return "RechargeMoneyBean{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", tipsTR='" + tipsTR + '\'' +
				", tipsBL='" + tipsBL + '\'' +
				", tipsBR='" + tipsBR + '\'' +
				", tipsBR2='" + tipsBR2 + '\'' +
				", type='" + type + '\'' +
				", limit_time=" + limit_time +
				", recharge_num='" + recharge_num + '\'' +
				", award='" + award + '\'' +
				", source_price=" + source_price +
				", view_type=" + view_type +
				", isSelected=" + isSelected +
				", coupon_status=" + coupon_status +
				", mg_coupon_id='" + mg_coupon_id + '\'' +
				", match_coupon_ids=" + match_coupon_ids +
				", recharge_type=" + recharge_type +
				", googlePayVersion=" + googlePayVersion +
				", payMoney=" + payMoney +
				'}';
	}

	@Override
	public RechargeMoneyBean parseJSON(JSONObject jsonObject) {
		// A null input returns null and leaves every field untouched.
		if (jsonObject == null) {
			return null;
		}

		id = jsonObject.optString("id");
		name = jsonObject.optString("name");
		tipsTR = jsonObject.optString("tipsTR");
		tipsBL = jsonObject.optString("tipsBL");
		tipsBR = jsonObject.optString("tipsBR");
		tipsBR2 = jsonObject.optString("tipsBR2");
		type = jsonObject.optString("type");
		limit_time = jsonObject.optLong("limit_time");
		coupon_status = jsonObject.optInt("coupon_status");
		mg_coupon_id = jsonObject.optString("mg_coupon_id");
		source_price = jsonObject.optInt("source_price");
		recharge_type = jsonObject.optInt("recharge_type");
		// A missing payMoney reads as 0.
		payMoney = jsonObject.optDouble("payMoney", 0);
		award = jsonObject.optString("award", "");
		layerId = jsonObject.optString("layerId", "");
		activityId = jsonObject.optString("activityId", "");
		activityTitle = jsonObject.optString("activityTitle", "");

		JSONObject hitVoJson = jsonObject.optJSONObject("hitVo");
		if (hitVoJson != null) {
			hitVo = new HitVo().parseJSON(hitVoJson);
		}

		// A missing array leaves match_coupon_ids null, while a present empty array gives an empty
		// list.
		JSONArray couponJson = jsonObject.optJSONArray("match_coupon_ids");
		if (couponJson != null) {
			match_coupon_ids = new ArrayList<>();
			int len = couponJson.length();
			for (int i = 0; i < len; i++) {
				String matchId = couponJson.optString(i);
				match_coupon_ids.add(matchId);
			}
		}

		// Converts remaining seconds into an absolute deadline in epoch seconds at parse time.
		// Example: 600 remaining at a clock of 1,000,000,000,000 ms gives (600,000 +
		// 1,000,000,000,000) / 1000 = 1,000,000,600. Zero or negative values are left unchanged.
		if (limit_time > 0) {
			limit_time = (limit_time * 1000 + System.currentTimeMillis()) / 1000;
		}

		recharge_num = jsonObject.optString("recharge_num", "");
		// Both bottom-right tips empty gives 3, exactly one empty gives 2, and both present gives
		// 1; for example, tipsBR set and tipsBR2 empty gives 2.
		if (TextUtils.isEmpty(tipsBR) && TextUtils.isEmpty(tipsBR2)) {
			//右边一行标题
			view_type = 3;
		} else if (TextUtils.isEmpty(tipsBR) || TextUtils.isEmpty(tipsBR2)) {
			//右边两行
			view_type = 2;
		} else {
			//右边是三行
			view_type = 1;
		}
		return this;
	}
}
