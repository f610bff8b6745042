/*
 * Bottom-anchored, full-window subscription dialog that lists subscribe items in a vertical
 * RecyclerView, with a close button and a learn-more link. The constructor sets the layout,
 * applies immersive system-UI flags and stretches the window. initView binds the views and sets
 * the title font, initData creates the adapter, and setListener wires the close button, item taps
 * (forwarded to VipListener) and the link. updateVipItems passes a title and a list to the adapter
 * and shows the link only when the list has items.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SubscribeDialogAdapter;
import ui.BaseDialog;
import app.book.api.ApiHostConfig;
import app.tracking.StatisticsManager;
import app.util.AppPreferences;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.ListUtils;
import app.util.TextFontUtils;

import com.tormedex.activity.web.SubExclusiveActivity;
import com.tormedex.bean.SubscribeItem;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.util.HashMap;
import java.util.List;

/**
 * VIP无广告弹窗
 */

public class VipNoAdDialog extends BaseDialog {

    public RecyclerView vipRecyclerView;
    public TextView learnMoreText;
    public TextView titleText;
    public ImageView closeButton;

    public Context context;
    public SubscribeDialogAdapter vipAdapter;
    public VipListener vipListener;

    public VipNoAdDialog(Context context) {
        super(context, R.style.dialog_normal);
        this.context = context;
        setContentView(R.layout.dialog_open_vip_noad); //布局文件
        // Applied after setContentView so the decor view exists.
        applyFullscreenUi();

        Window window = getWindow();
        // Same window setup as LoginDialog's setProperty, done here in the constructor: bottom
        // gravity and a size that matches the parent in both directions.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    public static VipListener getVipListener(VipNoAdDialog dialog) {
        return dialog.vipListener;
    }

    public void updateVipItems(String title, List<SubscribeItem> items) {
        // A null or empty list hides the learn-more link; the adapter receives the list and title
        // in both cases.
        if (ListUtils.isEmpty(items)) {
            learnMoreText.setVisibility(View.GONE);
        } else {
            learnMoreText.setVisibility(View.VISIBLE);
        }
        // vipAdapter is created in initData, so this must not be called before it has run.
        vipAdapter.setData(items, title);
    }

    public final void applyFullscreenUi() {
        View decorView = getWindow().getDecorView();
        int uiOptions = getUiVisibilityFlags();
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vipRecyclerView.setLayoutManager(linearLayoutManager);
        // setListener calls vipAdapter.setListener, so it depends on this having run first.
        vipAdapter = new SubscribeDialogAdapter();
        vipRecyclerView.setAdapter(vipAdapter);
    }

    @Override
    public void initView() {
        // Neither the back key nor an outside touch closes the dialog; in this class only the
        // close button does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        closeButton = findViewById(R.id.close);
        vipRecyclerView = findViewById(R.id.vipRecyclerview);
        titleText = findViewById(R.id.title);
        learnMoreText = findViewById(R.id.learnMore);

        TextFontUtils.applyChineseFont(titleText);
    }

    // Immersive fullscreen: hides status and navigation bars
    public int getUiVisibilityFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    public void setVipListener(VipListener vipListener) {
        this.vipListener = vipListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to the base class.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        vipAdapter.setListener(new SubscribeDialogAdapter.SubscribeListener() {
            @Override
            public void onSubscribe(SubscribeItem item) {
                // Item taps are forwarded only when a VipListener is set, and the dialog stays
                // open afterwards.
                if (getVipListener(VipNoAdDialog.this) != null) {
                    getVipListener(VipNoAdDialog.this).onSubscribe(item);
                }
            }
        });
        learnMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page event with the current timestamp is logged before the page is opened.
                StatisticsManager.getInstance()
                        .logPageEvent("ydq", "2", "dialog_expo", "弹窗", "0", "vip_page", "VIP专属页",
                                "0", "vip_page", "VIP专属页", "0", "vip_page", DateUtils.currentTimestamp());

                Intent intent = new Intent(getContext(), SubExclusiveActivity.class);
                String url = ApiHostConfig.getVipPageUrl();
                intent.putExtra("url", url);
                // The map is passed as a Serializable extra next to the VIP page URL from
                // ApiHostConfig.
                HashMap<String, String> priMap = new HashMap<>();
                priMap.put("phoneNum", DeviceInfoUtil.getDefaultText(getContext()));
                priMap.put("userName", AppPreferences.getInstance().getLoginNicknameForUser());
                intent.putExtra("priMap", priMap);
                getContext().startActivity(intent);
                // Called with the dialog's context right after the activity is started; the dialog
                // itself is not dismissed here.
                IssActivity.showActivity(getContext());
            }
        });
    }

    public interface VipListener {
        void onSubscribe(SubscribeItem item);
    }
}
