/*
 * Thin entry point that forwards a context and an untyped callback object to the startLogin of the
 * LINE, Facebook or Google login handler.
 */
package com.velterex.abroad;

import android.content.Context;

import social.login.FacebookLoginHandler;
import social.login.GoogleLoginHandler;
import social.login.LineLoginHandler;

public class AbroadMain {

    public void lineLogin(Context context, Object back) {
        LineLoginHandler.getInstance().startLogin(context, back);
    }

    public void fbLogin(Context context, Object back) {
        FacebookLoginHandler.getInstance().startLogin(context, back);
    }

    public void googleLogin(Context context, Object back) {
        // Only the Google handler takes the context to obtain its instance.
        GoogleLoginHandler.getInstance(context).startLogin(context, back);
    }
}
