/*
 * Defines a serializable callback that reports cancellation, an error message, or success with an
 * app id, an open id and a token.
 */
package com.tormedex.lib.abroad;

import java.io.Serializable;

public class AbShareHelper {

    public interface AbroadShareCallBack extends Serializable{

        void onCancel();

        void onError(String result);

        void onSuccess(String appId, String openId, String token);

    }
}
