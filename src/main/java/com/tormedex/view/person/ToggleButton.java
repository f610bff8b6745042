package com.tormedex.view.person;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch whose listener hears the user's taps (setOn and setOff of PersonSwitchView set
 * it without a tap).
 */
public class ToggleButton extends SwitchCompat {

    public interface OnToggleListener {
        void onToggle(boolean onSwitch);
    }

    private OnToggleListener toggleListener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        toggleListener = listener;
    }

    @Override
    public void toggle() {
        // A tap reaches toggle(), but setChecked does not, so states set in code never reach this
        // listener. It hears the state after the change.
        super.toggle();
        if (toggleListener != null) {
            toggleListener.onToggle(isChecked());
        }
    }
}
