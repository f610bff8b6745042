// Stand-in for the LINE SDK (not served by the registries): the login intent opens the stand-in's
// LineAuthActivity, and its result intent is read back into a LineLoginResult.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;

public final class LineLoginApi {

    private LineLoginApi() {
    }

    /**
     * The params and their scopes are ignored here, unlike the LINE SDK.
     */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineAuthActivity.class).putExtra(LineAuthActivity.EXTRA_CHANNEL, channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (data == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, new LineApiError("no result"));
        }
        String error = data.getStringExtra(LineAuthActivity.EXTRA_ERROR);
        if (!TextUtils.isEmpty(error)) {
            return new LineLoginResult(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR, null, new LineApiError(error));
        }
        String picture = data.getStringExtra(LineAuthActivity.EXTRA_PICTURE);
        LineProfile profile = new LineProfile(data.getStringExtra(LineAuthActivity.EXTRA_USER_ID),
                data.getStringExtra(LineAuthActivity.EXTRA_NAME), picture == null ? null : Uri.parse(picture));
        return new LineLoginResult(LineApiResponseCode.SUCCESS, profile, null);
    }
}
