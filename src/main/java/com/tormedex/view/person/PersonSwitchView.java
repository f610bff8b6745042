package com.tormedex.view.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melroro.R;

/**
 * A settings row with an icon, a title and an on/off switch (the balance reminder of each book,
 * BookSwitchAdapter); a short drama's row carries the drama tag.
 */
public class PersonSwitchView extends RelativeLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView playLetView;
    private final ToggleButton toggleButton;
    private CompoundButton.OnCheckedChangeListener switchListener;

    /**
     * Only a code constructor, so the view cannot be declared in a layout.
     */
    public PersonSwitchView(Context context) {
        super(context);
        // The layout must hold all four ids; a missing one leaves its field null, and the first
        // call that uses it throws.
        LayoutInflater.from(context).inflate(R.layout.view_person_switch, this, true);
        iconView = findViewById(R.id.imageview_switch_icon);
        titleView = findViewById(R.id.textview_switch_title);
        playLetView = findViewById(R.id.textview_switch_playlet);
        toggleButton = findViewById(R.id.togglebutton_switch);
    }

    public void setIconVisible(int visibility) {
        iconView.setVisibility(visibility);
    }

    public void setTitleAndState(String title, boolean isPlayLet) {
        titleView.setText(title);
        playLetView.setVisibility(isPlayLet ? VISIBLE : GONE);
    }

    public void setOn() {
        setChecked(true);
    }

    public void setOff() {
        setChecked(false);
    }

    /** Shows the state without telling the listeners, which hear the user's changes only. */
    private void setChecked(boolean on) {
        // Detaching the listener keeps setOn and setOff from reaching it. The toggle listener is
        // not reached either, as setChecked does not call toggle().
        toggleButton.setOnCheckedChangeListener(null);
        toggleButton.setChecked(on);
        toggleButton.setOnCheckedChangeListener(switchListener);
    }

    public void setOnToggleChanged(ToggleButton.OnToggleListener listener) {
        toggleButton.setOnToggleListener(listener);
    }

    public void setOnSwitchChanged(CompoundButton.OnCheckedChangeListener listener) {
        // Kept so setChecked can put it back after a silent change.
        switchListener = listener;
        toggleButton.setOnCheckedChangeListener(listener);
    }
}
