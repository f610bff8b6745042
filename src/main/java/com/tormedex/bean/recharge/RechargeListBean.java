/*
 * Represents one recharge payment type with its id, name, icon, tips and a list of price options
 * parsed from JSON. parseJSON reads the type's own fields and hitVo first. It then builds a
 * RechargeMoneyBean for each priList entry, passing down the googlePayVersion given at
 * construction. The first option is marked selected, and the type's hitVo is shared with every
 * option whose recharge_type is not 1.
 */
package com.tormedex.bean.recharge;

import com.tormedex.bean.HitVo;
import com.tormedex.bean.PublicBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值列表
 *
 */
public class RechargeListBean extends PublicBean<RechargeListBean> {

	private String id;
	private String type;
	private String name;
	private String icon;
	private String isOpen;
	public boolean isSelected = false;
	private String typeTips;
	public int selectMoneyType;
	/**
	 * Only forwarded to each RechargeMoneyBean; the no-argument constructor leaves it 0.
	 */
	private int googlePayVersion = 0;

	public HitVo hitVo;

	private List<RechargeMoneyBean> rechargeMoneyList;

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public String getName() {
		return name;
	}

	public List<RechargeMoneyBean> getRechargeMoneyList() {
		return rechargeMoneyList;
	}

	public String getType() {
		return type;
	}

	public String getTypeTips() {
		return typeTips;
	}


	public RechargeListBean() {
	}

	public RechargeListBean(int googlePayVersion) {
		this.googlePayVersion = googlePayVersion;
	}

	@Override
	public RechargeListBean parseJSON(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		id = jsonObject.optString("id");
		type = jsonObject.optString("type");
		name = jsonObject.optString("name");
		icon = jsonObject.optString("icon");
		isOpen = jsonObject.optString("isOpen");
		typeTips = jsonObject.optString("typeTips");
		selectMoneyType = jsonObject.optInt("select_money_type");
		// Parsed before priList because the options built below copy this reference.
		JSONObject hitVoJson = jsonObject.optJSONObject("hitVo");
		if (hitVoJson != null) {
			hitVo = new HitVo().parseJSON(hitVoJson);
		}

		JSONArray jsonArray = jsonObject.optJSONArray("priList");
		// A missing or empty priList leaves rechargeMoneyList null, not an empty list.
		if (jsonArray != null && jsonArray.length() > 0) {
			rechargeMoneyList = new ArrayList<>();
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				JSONObject money = jsonArray.optJSONObject(i);
				if (money != null) {
					RechargeMoneyBean rechargeMoneyBean = new RechargeMoneyBean(googlePayVersion);
					// Selection follows the JSON index, so a null element at index 0 is skipped
					// and then no option is selected.
					if (i == 0) {
						rechargeMoneyBean.isSelected = true;
					}
					rechargeMoneyBean.parseJSON(money);
					// Runs after the option's own parse, so for any recharge_type other than 1 the
					// option's parsed hitVo is replaced by the type's, which may be null.
					if (rechargeMoneyBean.recharge_type != 1) {
						rechargeMoneyBean.hitVo = hitVo;
					}
					rechargeMoneyList.add(rechargeMoneyBean);
				}
			}
		}
		return this;
	}
}
