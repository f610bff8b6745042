package app.ui;

import android.app.Activity;

import target.BindTarget;

/**
 * Every method here is empty or returns a fixed value, so isReady always reports false.
 */
public class ActivityHelper {
    public String title;

    public void bind(BindTarget binding){

    }
    public void show(Activity activity, String title){
    }

    public boolean isReady() {
        return false;
    }
}
