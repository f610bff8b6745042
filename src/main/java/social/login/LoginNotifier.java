package social.login;

import android.util.Log;

import java.lang.reflect.Method;

import com.tormedex.lib.utils.ALog;

/**
 * 通知接口层
 */
public abstract class LoginNotifier {

    /**
     * Callbacks are found by reflection, so the listener needs no interface, only public methods
     * with the exact names and parameter types looked up below. A null listener means nobody is
     * notified.
     */
    public Object listener;

    public void notifySuccess(String token, String name, String profilePicture, String email) {
        if (listener == null)
            return;

        try {
            // getMethod sees only public methods, inherited ones included. A missing method or an
            // exception inside the callback is caught and logged, never thrown back into the login
            // flow.
            Method onSuccess = listener.getClass().getMethod("onSuccess", new Class[]{String.class, String.class, String.class, String.class});
            // the listener is often an anonymous class, whose methods are not accessible from here
            onSuccess.setAccessible(true);
            onSuccess.invoke(listener, token, name, profilePicture, email);
        } catch (Exception e) {
            ALog.log("notifyError  error \n" + Log.getStackTraceString(e));
        }
    }

    /**
     * The listener must declare a public onError(String).
     */
    public void notifyError(String message) {
        if (listener == null)
            return;

        try {
            Method onError = listener.getClass().getMethod("onError", new Class[]{String.class});
            // the listener is often an anonymous class, whose methods are not accessible from here
            onError.setAccessible(true);
            onError.invoke(listener, message);
        } catch (Exception e) {
            ALog.log("notifyError  error \n" + Log.getStackTraceString(e));
        }
    }


    public void notifyCancel() {
        if (listener == null)
            return;

        try {
            Method onCancel = listener.getClass().getMethod("onCancel");
            // the listener is often an anonymous class, whose methods are not accessible from here
            onCancel.setAccessible(true);
            onCancel.invoke(listener);
        } catch (Exception e) {
            ALog.log("notifyError  error \n" + Log.getStackTraceString(e));
        }
    }
}
