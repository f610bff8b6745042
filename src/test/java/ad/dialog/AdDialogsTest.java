package ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.AdmobFlowView;
import com.melroro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.rewarded.AdType;
import app.ads2.AdError;
import app.util.AdMobManager;
import app.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AdDialogsTest {
    /**
     * The native id doubles as the body text that the shown native ad is checked against.
     */
    static final String NATIVE = "ca-app-pub-3940256099942544/2247696110";
    static final String VIDEO = "ca-app-pub-3940256099942544/5224354917";

    /** The sign-in dialog shows the loaded native ad, and its video button plays a rewarded ad. */
    @Test
    public void signDialogShowsTheNativeAdAndPlaysTheVideo() {
        // The ads are released first so that the first showAdDialog finds no native ad, as the
        // comment below expects.
        AppPreferences.initWithContext(RuntimeEnvironment.getApplication()).setAdmobSwitch(0);
        AdMobManager.getInstance().releaseAds();
        Activity activity = Robolectric.buildActivity(app.util.AdTestActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdMobManager.AdCallback callback = new AdMobManager.AdCallback() {
            public void onShowFailed(AdError code) {
                events.add("failed");
            }

            public void onRewarded(AdType item) {
                events.add("rewarded");
            }

            public void onDismissed() {
                events.add("dismissed");
            }

            public void onShown() {
                events.add("shown");
            }
        };
        // The first call has no native ad yet: it starts loading one.
        AdDialogs.showAdDialog(activity, 1, "10", "3", "5", VIDEO, "Admob", "Admob", "slot", "签到",
                VIDEO, NATIVE, NATIVE, callback).dismiss();
        // Idling the main looper lets the native ad that the first call started finish loading
        // before the second call.
        shadowOf(Looper.getMainLooper()).idle();

        AdSignDialog dialog = (AdSignDialog) AdDialogs.showAdDialog(activity, 1, "10", "3", "5", VIDEO, "Admob", "Admob",
                "slot", "签到", VIDEO, NATIVE, NATIVE, callback);
        assertEquals("已連續簽到3天", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.videoLayout.getVisibility());
        AdmobFlowView nativeView = (AdmobFlowView) dialog.adFrame.getChildAt(0);
        assertEquals(NATIVE, nativeView.bodyView.getText().toString());

        dialog.findViewById(R.id.videoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The order is part of the contract: shown, then rewarded, then dismissed, and no failure.
        assertEquals(List.of("shown", "rewarded", "dismissed"), events);

        // Any other style shows nothing.
        assertNull(AdDialogs.showAdDialog(activity, 9, "", "", "", "", "", "", "", "x", "", "", "", callback));
        // A refused style also leaves currentTag empty.
        assertEquals("", AdDialogs.currentTag);
    }
}
