/*
 * Reaches optional login code by reflection. isAbroadAvailable looks up a class by name once and
 * caches the outcome in loadState and mainClass. Each login method passes a method name to
 * invokeAbroadMethod, which builds a new instance of that class and calls the method with the
 * context and callback. Login calls do nothing until a successful check has set mainClass.
 */
package com.tormedex.lib.abroad;

import android.content.Context;

import com.tormedex.lib.utils.ALog;

import java.io.Serializable;
import java.lang.reflect.Method;

public class AbroadHelper {

    public interface AbroadLoginCallBack extends Serializable {

        void onCancel();

        void onError(String result);

        void onSuccess(String appId, String cityId, String openId, String token);
    }

    public volatile static AbroadHelper instance;
    public ClassLoader classLoader;
    public Class mainClass;
    /**
     * -1 means not yet checked, 1 means the class loaded, and 2 means the lookup failed; a later
     * call never retries the lookup.
     */
    public int loadState = -1;//未初始化

    /**
     * The field is volatile so another thread never sees a partly built instance after the
     * unlocked null check.
     */
    public static AbroadHelper getInstance() {
        if (instance == null) {
            synchronized (AbroadHelper.class) {
                if (instance == null) {
                    instance = new AbroadHelper();
                }
            }
        }
        return instance;
    }

    public void loginWithGoogle(Context context, AbroadLoginCallBack callBack) {
        // The target method must declare exactly (Context, Object) as its parameters, or getMethod
        // throws and the call is only logged.
        invokeAbroadMethod("googleLogin", context, callBack, Context.class, Object.class);
    }

    public void loginWithLine(Context context, AbroadLoginCallBack callBack) {
        invokeAbroadMethod("lineLogin", context, callBack, Context.class, Object.class);
    }

    public void loginWithFacebook(Context context, AbroadLoginCallBack callBack) {
        invokeAbroadMethod("fbLogin", context, callBack, Context.class, Object.class);
    }

    public final ClassLoader getClassLoader2() {
        if (classLoader == null) {
            classLoader = instance.getClass().getClassLoader();
        }
        return classLoader;
    }

    public boolean isAbroadAvailable() {
        if (loadState != -1) {
            return loadState == 1;
        }
        try {
            mainClass = getClassLoader2().loadClass("com.velterex.abroad.AbroadMain");
            loadState = 1;
        } catch (Throwable ex) {
            loadState = 2;
            return false;
        }
        return true;
    }

    public final void invokeAbroadMethod(String methodName, Context context, Object callBack, Class... parameterTypes) {
        // Errors from the lookup, the construction or the invoked method itself are logged and
        // never reach the callback.
        try {
            if (mainClass != null) {
                Object mainObject = mainClass.newInstance();
                Method method = mainClass.getMethod(methodName, parameterTypes);
                method.invoke(mainObject, context, callBack);
            }
        } catch (Exception ex) {
            ALog.aww(ex);
        }
    }

}
