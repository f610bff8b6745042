// Stand-in for the LINE SDK's login screen (the SDK is not served by the registries). It shows
// nothing: it signs in the LINE user whose display name the system property "line.login.account"
// names, or, when the property is unset or no channel id was given, signs in no one and hands back
// an error.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LineAuthActivity extends Activity {
    public static final String ACCOUNT_SETTING = "line.login.account";
    static final String EXTRA_CHANNEL = "lineChannelId";
    static final String EXTRA_USER_ID = "lineUserId";
    static final String EXTRA_NAME = "lineDisplayName";
    static final String EXTRA_PICTURE = "linePictureUrl";
    static final String EXTRA_ERROR = "lineError";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = System.getProperty(ACCOUNT_SETTING);
        Intent result = new Intent();
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CHANNEL))) {
            result.putExtra(EXTRA_ERROR, "no channel id");
        } else if (TextUtils.isEmpty(name)) {
            result.putExtra(EXTRA_ERROR, "no LINE account signed in");
        } else {
            String channel = getIntent().getStringExtra(EXTRA_CHANNEL);
            UUID user = UUID.nameUUIDFromBytes((channel + "/" + name).getBytes(StandardCharsets.UTF_8));
            result.putExtra(EXTRA_USER_ID, "U" + user.toString().replace("-", ""));
            // No picture is ever put, so the profile's picture is always null here.
            result.putExtra(EXTRA_NAME, name.trim());
        }
        setResult(result.hasExtra(EXTRA_ERROR) ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }
}
