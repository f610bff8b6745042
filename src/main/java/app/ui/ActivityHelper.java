/*
 * Holds a title; bind and show do nothing, and isReady always returns false.
 */
package app.ui;

import android.app.Activity;

public class ActivityHelper {
    public String title;

    public void bind(Object binding){

    }
    public void show(Activity activity, String title){
    }

    public boolean isReady() {
        return false;
    }
}
