/*
 * Tests AppPreferences against Robolectric's application. setUp gives AppGlobals the context and
 * wipes every stored value, so each test starts empty. The first test writes through one instance
 * and reads back through the one initWithContext returns.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.image.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {

    @Before
    public void setUp() {
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        AppPreferences.getInstance().clearAll();
    }

    @Test
    public void accountStateIsKept() {
        AppPreferences prefs = AppPreferences.getInstance();
        // False after clearAll; setUserId reports success by returning true.
        assertFalse(prefs.isBindAccountLogin());
        assertTrue(prefs.setUserId("u42"));
        prefs.markBindAccountSuccess(true);
        prefs.setLoginNickname("Reader");
        prefs.setRechargeRemain(120, "coins");
        // Negative amounts are ignored.
        prefs.setRechargeRemain(-5, "coins");

        AppPreferences again = AppPreferences.initWithContext(RuntimeEnvironment.getApplication());
        assertEquals("u42", again.getUserId());
        assertTrue(again.isBindAccountLogin());
        assertEquals("Reader", again.getLoginNickname());
        // Still 120: the later -5 left the stored amount alone.
        assertEquals(120, again.getRechargeRemainPrice());
        assertEquals("coins", again.getRemainUnit());
    }

    @Test
    public void readingPreferencesAreKeptPerBook() {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setFreeBookSyncState("b1", 2);
        assertEquals(2, prefs.getFreeBookSyncState("b1"));
        // A book with no stored state reads 0, and an unset gender reads -1.
        assertEquals(0, prefs.getFreeBookSyncState("b2"));
        assertEquals(-1, prefs.getPreferenceGender());
        assertEquals(0, prefs.getBookReadHours("b1"));
        // The duration is 0 after clearAll, so one addition of 300000 reads back exactly 300000.
        prefs.setTtsPlayDuration(prefs.getTtsPlayDuration() + 300000L);
        assertEquals(300000L, prefs.getTtsPlayDuration());
    }

    @Test
    public void aBlockedUserWhoseIdIsInsideAnotherBlockedIdIsKept() {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.addBlockUser("u12");
        prefs.addBlockUser("u1");
        prefs.addBlockUser("u12");
        // Ids are joined with "_". The second "u12" is not added again, while "u1" is added even
        // though "u12" contains it, giving "u12_u1".
        assertEquals("u12_u1", prefs.getBlockUsers());
    }
}
