package com.tormedex.view.person;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A personal center row's counter: hidden at zero, capped at "99+". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonCommon4ViewTest {

    @Test
    public void counterIsHiddenAtZeroAndCappedAbove99() {
        PersonCommon4View row = new PersonCommon4View(RuntimeEnvironment.getApplication(), null);

        // Counts of 1 to 99 appear as they are.
        row.setTextViewContent(7);
        assertEquals(View.VISIBLE, row.contentView.getVisibility());
        assertEquals("7", row.contentView.getText().toString());

        // 120 exceeds 99, so the counter reads "99+".
        row.setTextViewContent(120);
        assertEquals("99+", row.contentView.getText().toString());

        // Zero hides the counter rather than showing "0".
        row.setTextViewContent(0);
        assertEquals(View.GONE, row.contentView.getVisibility());
    }
}
