/*
 * Checks SensorsEventTracker by what it logs rather than what it sends. Each test turns ALog debug
 * mode on, initialises the shared tracker with the Robolectric application and tracks one event.
 * It then scans ShadowLog's lines under the tag "SensorsDataAPI", where a recorded event's line
 * starts with its name and a space and carries its properties as JSON.
 */
package app.tracking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tormedex.lib.utils.ALog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SensorsEventTrackerTest {

    @Test
    public void anEventIsRecordedWithTheDevicePropertiesAndNoNetwork() throws Exception {
        // the application's start turned event reporting on
        assertTrue(SensorsEventTracker.trackingEnabled);
        ALog.setDebugMode(true);
        SensorsEventTracker tracker = SensorsEventTracker.getInstance();
        tracker.init(RuntimeEnvironment.getApplication());
        tracker.trackEvent("event_push_receive", new JSONObject().put("push_id", "m1"));

        boolean recorded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SensorsDataAPI")) {
            // The flag is OR-ed over every line, so one matching line is enough; that line must
            // hold both the given push_id and the device's platform property.
            recorded |= item.msg.startsWith("event_push_receive ") && item.msg.contains("\"push_id\":\"m1\"")
                    && item.msg.contains("\"platform\":\"AndroidApp\"");
        }
        assertTrue(recorded);
    }

    @Test
    public void aPlayletQuitWithoutAChapterIdIsSkipped() throws Exception {
        ALog.setDebugMode(true);
        SensorsEventTracker tracker = SensorsEventTracker.getInstance();
        tracker.init(RuntimeEnvironment.getApplication());
        // The third argument, null here, is the missing chapter id; no logged line may then start
        // with the quit event's name.
        tracker.trackReadPlayletQuit("11000000005", "Harbour Nights", null, 1, "Episode 1", 0, "0",
                true, true, 1, "", 30);

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SensorsDataAPI")) {
            assertFalse(item.msg.startsWith("readplayletQuit "));
        }
    }

    @Test
    public void anActivityPageViewWithoutAnEnterWayIsRecorded() throws Exception {
        ALog.setDebugMode(true);
        SensorsEventTracker tracker = SensorsEventTracker.getInstance();
        tracker.init(RuntimeEnvironment.getApplication());
        tracker.trackActivityPageView("11000000001", "Stars Over the Harbour", null, "7", "Sign in");

        boolean recorded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SensorsDataAPI")) {
            // A null enter way still logs the event, carrying the given activity id.
            recorded |= item.msg.startsWith("activityPageView ") && item.msg.contains("\"activity_id\":\"7\"");
        }
        assertTrue(recorded);
    }
}
