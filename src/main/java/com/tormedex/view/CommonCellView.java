/*
 * Shows a single dismissible promotion row with a logo, title and message, backed by a
 * CellRechargeBean. bindRecharge fills the texts and logo, keeps the bean's url and the source,
 * reports through ActionJumper, and then attaches the click listeners. Tapping the row reports and
 * jumps through ActionJumper at most once every two seconds, and tapping the close icon posts
 * event 10017 through EventBusUtils. The from value chooses between two tracking names and is also
 * logged by applyMargins.
 */
package com.tormedex.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tracking.StatisticsManager;
import app.util.ActionJumper;
import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.tormedex.bean.CellRechargeBean;
import com.tormedex.event.EventBusUtils;
import com.melroro.R;

import java.util.HashMap;

public class CommonCellView extends RelativeLayout {
	public Context context;

	public SelectableRoundedImageView logoView;
	public TextView titleView;
	public TextView messageView;
	public ImageView closeView;

	public CellRechargeBean rechargeBean;
	public String url;
	public String from = "0";
	/**
	 * Time in milliseconds of the last accepted row click. It starts at 0, so the first click
	 * always passes the two-second check.
	 */
	public long lastClickTime = 0;

	public String source;

	public CommonCellView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public final void init() {
		inflateView();
	}

	/**
	 * from is stored even when recharge is null, and it must not be null because equals is called
	 * on it. context must be an Activity, because it is cast for the ActionJumper calls.
	 */
	public void bindRecharge(CellRechargeBean recharge, String from, String source) {
		this.from = from;
		if (recharge != null) {
			this.rechargeBean = recharge;
			this.source = source;
			titleView.setText(recharge.getTitle());
			messageView.setText(recharge.getMessage());
			GlideImageLoader.getInstance().loadImageUrlSized
					(context, logoView, recharge.getImgUrl(), R.drawable.ic_discover_net_bk);

			url = rechargeBean.getUrl();

			//上报事件
			String trackName = "";
			// "fllb" maps to cell_fllb and any other from value maps to cell_sslb; the click
			// handler repeats the same choice.
			if (this.from.equals("fllb")) {
				trackName = "cell_fllb";
			} else {
				trackName = "cell_sslb";
			}
			ActionJumper.reportCellClick((Activity) context, "lbcell", source, trackName, "CommomCell", rechargeBean);
		}
		// Listeners are reattached on every bind, even for a null bean; a row click does nothing
		// while rechargeBean is null.
		bindClickListeners();
	}

	public final void inflateView() {
		// The row is 48dp high with 15dp left and right margins, and -1 means MATCH_PARENT.
		// RecyclerView.LayoutParams are used so the cast in applyMargins succeeds.
		int viewHeight = DensityUtil.dip2px(getContext(), 48);
		int rightMargin = DensityUtil.dip2px(getContext(), 15);
		ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(-1, viewHeight);
		layoutParams.setMargins(rightMargin, 0, rightMargin, 0);
		setLayoutParams(layoutParams);
		View view = LayoutInflater.from(context).inflate(R.layout.view_common_sell, this);

		titleView = (TextView) view.findViewById(R.id.tv_sell_title);
		messageView = (TextView) view.findViewById(R.id.tv_sell_message);
		closeView = (ImageView) view.findViewById(R.id.img_sell_close);
		logoView = (SelectableRoundedImageView) view.findViewById(R.id.img_sell_logo);
		GlideImageLoader.getInstance().loadImageUrlSized
				(context, logoView, "", R.drawable.push);
	}

	/**
	 * Takes top and bottom margins in dp and requires the layout params to still be
	 * RecyclerView.LayoutParams. Every call also logs lbcellzs with the current from value.
	 */
	public void applyMargins(int top, int bottom) {
		int topM = DensityUtil.dip2px(getContext(), top);
		int bottomM = DensityUtil.dip2px(getContext(), bottom);
		ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
		layoutParams.topMargin = topM;
		layoutParams.bottomMargin = bottomM;
		setLayoutParams(layoutParams);
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("from", from);
		StatisticsManager.getInstance().logEvent("lbcellzs", hashMap, "");
	}


	public final void bindClickListeners() {
		closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭该条目
				EventBusUtils.sendMessage(10017, null, null);
			}
		});

		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rechargeBean != null) {
					long currenTime = System.currentTimeMillis();
					// Two-second throttle. For example, after an accepted click at t, a click at
					// t+1500 ms is ignored and one at t+2500 ms is accepted. lastClickTime
					// advances only on accepted clicks.
					if (currenTime - lastClickTime > 2000) {
						// 上报事件
						String trackName = "";
						if (from.equals("fllb")) {
							trackName = "cell_fllb";
						} else {
							trackName = "cell_sslb";
						}
						ActionJumper.reportAndJump((Activity) context, "lbcell", source, trackName, "CommomCell", rechargeBean);
						StatisticsManager.getInstance().logClick("lbcell", trackName, rechargeBean.getType() + "", null, null);
						lastClickTime = currenTime;
						// After the jump, beans that are not recharge type also post event 10017;
						// recharge-type rows do not.
						if (!rechargeBean.isRechargeType()) {
							EventBusUtils.sendMessage(10017, null, null);
						}
					}
				}
			}
		});
	}
}
