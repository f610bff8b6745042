package com.tormedex.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.view.DianZhongCommonTitle;

import app.presenter.PluginPresenter;
import app.presenter.view.PluginView;

/**
 * The plugins page (such as the text-to-speech plugin, "ttsPlugin02"): each plugin shown opens its
 * page when tapped.
 */
public class PersonPluginActivity extends AbsSkinActivity implements PluginView {
    public static final String KEY_PLUGIN = "plugin";

    public DianZhongCommonTitle titleView;
    public LinearLayout pluginLayout;

    public static void launch(Context context, String pluginKey) {
        Intent intent = new Intent(context, PersonPluginActivity.class);
        intent.putExtra(KEY_PLUGIN, pluginKey);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_plugin);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        pluginLayout = findViewById(R.id.layout_plugins);
    }

    @Override
    public void initData() {
        // The presenter is not kept. It reports back through showPluginItem and the dialog calls.
        new PluginPresenter(this).loadPlugins();
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showPluginItem(String title, int tag, final String url) {
        // Each call appends one row. Nothing here removes rows, so the same plugin reported twice
        // is listed twice.
        TextView item = new TextView(this);
        item.setText(title);
        // The tag is kept on the view only; a tap uses url alone.
        item.setTag(tag);
        // setPadding takes pixels, so the 32 is not scaled by screen density.
        item.setPadding(32, 32, 32, 32);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CenterDetailActivity.show(PersonPluginActivity.this, url);
            }
        });
        pluginLayout.addView(item);
    }

    @Override
    public void showLoadDataDialog() {
        showDialogByType(2);
    }

    @Override
    public void dismissLoadDataDialog() {
        dissMissDialog();
    }
}
