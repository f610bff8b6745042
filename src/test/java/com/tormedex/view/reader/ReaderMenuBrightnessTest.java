package com.tormedex.view.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.image.AppGlobals;
import app.model3.ReaderSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderMenuBrightnessTest {

    @Test
    public void brightnessStepsLeaveTheSystemBrightnessAndStayInRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The menu reads the application context from AppGlobals, so it is set before the menu is
        // built.
        AppGlobals.setAppContext(activity.getApplicationContext());
        ReaderSettings settings = ReaderSettings.getInstance(activity);
        settings.setUseSystemBrightness(true);
        // Starting at 98, one step up is capped at 100.
        settings.setBrightness(98);
        ReaderMenuBrightness menu = new ReaderMenuBrightness(activity);
        activity.setContentView(menu);
        // Brings the switch in line with the stored setting.
        menu.onEvent();
        SwitchButton systemSwitch = menu.findViewById(R.id.switchButton_sysLight);
        assertTrue(systemSwitch.isChecked());

        // Either brightness button turns system brightness off.
        menu.findViewById(R.id.imageView_brightnessUp).performClick();
        assertFalse(systemSwitch.isChecked());
        assertFalse(settings.isUseSystemBrightness());
        assertEquals(100, settings.getBrightness());
        assertEquals("100%", ((TextView) menu.findViewById(R.id.textView_brightnessPercent)).getText().toString());
        // 100% maps to a window brightness of 1.0.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // Starting at 3, one step down is clamped at 0, while the window keeps a floor of 0.05.
        settings.setBrightness(3);
        menu.findViewById(R.id.imageView_brightnessDown).performClick();
        assertEquals(0, settings.getBrightness());
        // The window never goes fully dark.
        assertEquals(0.05f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // Turning the switch back on restores the system brightness setting.
        systemSwitch.performClick();
        assertTrue(settings.isUseSystemBrightness());
    }
}
