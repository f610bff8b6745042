package com.tormedex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iss.app.IssActivity;
import com.melroro.R;
import com.tormedex.AppContext;
import com.tormedex.event.EventMessage;

import org.json.JSONObject;

import app.presenter.LogoPresenter;
import app.presenter.view.LogoView;

/**
 * The launcher: shows the logo (or the cover that the server set), runs the start-up work, and
 * goes on to the main page when the countdown, the open ad or the timeout ends.
 */
public class LogoActivity extends IssActivity implements LogoView {
    /**
     * Message 3 ends the wait for the server's logo data.
     */
    public static final int MSG_TIMEOUT = 3;
    /**
     * This is how long to wait, in milliseconds, before MSG_TIMEOUT goes on without the server's
     * logo data.
     */
    public static final long TIMEOUT_MILLIS = 3000;

    public LogoPresenter presenter;
    public ImageView imageViewLogo;
    public TextView textViewTime;
    public TextView textViewAd;

    /**
     * Bound to the main looper. onDestroy clears its messages, so no timeout arrives after the
     * page is gone.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // If the page is already finishing (skipped or moved on), the timeout does nothing.
            if (msg.what == MSG_TIMEOUT && !isFinishing()) {
                // On timeout, type 3 with the timeout text takes the same path as server-sent
                // data.
                presenter.loadAdData(3, "超时");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
    }

    @Override
    public String getTagName() {
        return "LogoActivity";
    }

    @Override
    public void initView() {
        imageViewLogo = findViewById(R.id.imageview_logo);
        textViewTime = findViewById(R.id.textview_time);
        textViewAd = findViewById(R.id.textview_ad);
    }

    @Override
    public void initData() {
        presenter = new LogoPresenter(this);
        presenter.runStartupTasks(getIntent());
        // runStartupTasks may finish the page at once. In that case no timeout is posted.
        if (!isFinishing()) {
            mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MILLIS);
        }
    }

    @Override
    public void setListener() {
        textViewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.skipLogo();
            }
        });
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        Bundle bundle = eventMessage.getBundle();
        if (eventMessage.getRequestCode() == 500003 && bundle != null) {
            // Event 500003 passes its type and description on. Event 10021 loads the open ad only
            // when the bundle says there is no local screen.
            presenter.loadAdDataAsync(bundle.getInt("logo_image_data_type"), bundle.getString("logo_image_des"));
        } else if (eventMessage.getRequestCode() == 10021 && bundle != null && !bundle.getBoolean("isHasLocalScreen")) {
            ((AppContext) getApplication()).getAppOpenManager().loadAd(this, bundle.getString("adid"), () -> presenter.showOpenAd());
        }
    }

    @Override
    public void setCountTime(String countSec, boolean isTimeFinish) {
        textViewTime.setVisibility(View.VISIBLE);
        textViewTime.setText(countSec);
    }

    @Override
    public void setAdInfo() {
        textViewAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLogoFromUrl(String logoImgUrl) {
        Glide.with(this).load(logoImgUrl).into(imageViewLogo);
    }

    @Override
    public void setLogoOnClickListener(String clickDataValue, JSONObject clickData, String clickUrl) {
        imageViewLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.handleAdClick(clickDataValue, clickData, clickUrl);
            }
        });
    }

    @Override
    public LogoActivity getActivityContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before super.onDestroy, so no timeout can reach the
        // presenter after its ad is disposed.
        mHandler.removeCallbacksAndMessages(null);
        presenter.disposeAd();
        super.onDestroy();
    }
}
