package app.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsLoggerTest {

    @Test
    public void anEventIsRecordedWithNoNetwork() {
        Bundle bundle = new Bundle();
        bundle.putString("bid", "11000000001");
        // With no network the event shows only in the FirebaseAnalytics log.
        AnalyticsLogger.logEvent(RuntimeEnvironment.getApplication(), "read", bundle);

        boolean recorded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // The bundle appears as key=value. |= stays true once any line matches.
            recorded |= item.msg.contains("read") && item.msg.contains("bid=11000000001");
        }
        assertTrue(recorded);
    }
}
