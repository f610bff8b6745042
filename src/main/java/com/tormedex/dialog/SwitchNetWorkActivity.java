package com.tormedex.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.melroro.R;

/**
 * The network-switch screen that ApiClient opens when an answer is an HTML error page (a network
 * that wants a sign-in, or a broken proxy): it says so and leads to the system's network settings.
 */
public class SwitchNetWorkActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_network);
        findViewById(R.id.tv_network_settings).setOnClickListener(this);
        findViewById(R.id.tv_network_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_network_settings) {
            // ACTION_WIRELESS_SETTINGS opens the system page for Wi-Fi and the other networks.
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
        // Both buttons close this screen; after Settings it is closed too, so Back from the system
        // settings doesn't return here.
        finish();
    }
}
