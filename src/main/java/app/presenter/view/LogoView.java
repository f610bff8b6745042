/*
 * Logo screen callbacks. The caller sets a countdown string with a finished flag, the ad, a logo
 * image URL and click data, and reads back the LogoActivity.
 */
package app.presenter.view;

import com.tormedex.activity.LogoActivity;

import org.json.JSONObject;

public interface LogoView extends BaseView {

    void setCountTime(String countSec, boolean isTimeFinish);

    void setAdInfo();

    void setLogoFromUrl(String logoImgUrl);

    void setLogoOnClickListener(String clickDataValue, JSONObject clickData, String clickUrl);

    LogoActivity getActivityContext();


}
