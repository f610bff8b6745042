/*
 * Fills a request map with the current user's id, balance and price unit from PayManager's parsed
 * registration data, then passes the map to PortalConfig.applyConfig.
 */
package payment;

import android.content.Context;
import android.text.TextUtils;

import recharge.ActionResult;
import app.config.PayManager;
import app.config.PortalConfig;

import com.torsario.bean.UserRegisterBean;

import java.util.Map;

import org.json.JSONException;

public abstract class UserInfoFiller {

    /**
     * @param params      需要赋值ID的参数
     */
    public static boolean fillUserParams(Context context, Map params) throws JSONException{

        // A null map, or one that already has a user id, is left unchanged and reported as
        // success.
        if (null != params && TextUtils.isEmpty((CharSequence) params.get(ActionResult.USER_ID))) //userId赋值
        {
            UserRegisterBean userRegisterBean = PayManager.getInstance(context).parseUserRegister();
            // Only a pubStatus of "0" with a non-empty userId fills the map. Any other
            // registration state returns false and leaves the map as it was.
            if (userRegisterBean != null && "0".equals(userRegisterBean.pubStatus)) {
                if (!TextUtils.isEmpty(userRegisterBean.userId)) {
                    params.put(ActionResult.USER_ID, userRegisterBean.userId);
                    params.put("remain_sum", userRegisterBean.remainSum);
                    params.put("price_unit", userRegisterBean.priceUnit);
                    PortalConfig.applyConfig(params);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

}
