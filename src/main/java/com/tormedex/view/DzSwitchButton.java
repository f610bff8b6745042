/*
 * Adds no behaviour to SwitchButton; it only passes the XML-inflation constructor through.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;

public class DzSwitchButton extends SwitchButton {
    public DzSwitchButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


}
