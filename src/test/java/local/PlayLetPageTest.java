package local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tormedex.AppContext;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.skits.WebPlayLetActivity;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.service.DzIntentService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.book.api.ApiHostConfig;
import app.main.tab.MainFreeFragment;
import app.util.MainTabManager;
import host.AppHost;
import server.BookServer;

/**
 * A store channel draws each templet it is given with the views of the templet's type; the main
 * page's channel tab shows the short dramas' channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayLetPageTest {

    @Test
    public void showsTheChannelsTempletsFromData() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayLetPage page = new PlayLetPage();
        // commitNow creates the page's views before data is handed to it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Type "sj3" with viewType 33 chooses the views. The title and both item titles must
        // appear in them.
        TempletInfo grid = new TempletInfo().parseJSON(new JSONObject("{\"id\":\"102\",\"type\":\"sj3\","
                + "\"title\":\"Picks\",\"viewType\":33,\"items\":["
                + "{\"id\":\"11000000002\",\"title\":\"River Town\",\"author\":\"Ann Lee\"},"
                + "{\"id\":\"11000000004\",\"title\":\"Night Train\",\"author\":\"Bo Chen\"}]}"));
        page.setChannelData(Collections.singletonList(grid), true, "0", "1", "nsc");

        // The list only lays out its items after an exact measure and layout. At 1080x2400 the
        // title and both items are all laid out.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 2400);
        List<String> texts = new ArrayList<>();
        collectTexts(page.recyclerView, texts);
        assertTrue(texts.toString(), texts.contains("Picks"));
        assertTrue(texts.toString(), texts.contains("River Town"));
        assertTrue(texts.toString(), texts.contains("Night Train"));
    }

    /**
     * The start-up data names a channel tab (the short dramas' channel) and the free tab: the drama
     * listed there opens its player, and the free tab shows the server's free page.
     */
    @Test
    @Config(application = AppContext.class)
    public void dramaTabFromTheStartUpDataListsTheDramaWhichPlays() throws Exception {
        Application app = AppHost.prepareDevice();
        BookServer server = BookServer.start();
        ApiHostConfig.setHostUrl(app, server.url(), true);
        AppHost host = new AppHost();
        try {
            // The start-up data names the tabs that loadTabs reads next.
            Robolectric.buildService(DzIntentService.class).create().get().initAppData();
            MainTabManager.getInstance().loadTabs(app);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // The launch is recorded on from, and host.start then runs the recorded intent.
            Main2Activity.launch(from, MainTabManager.getInstance().findTab("channel").index);
            host.start(shadowOf(from).getNextStartedActivity());
            Main2Activity main = (Main2Activity) host.top();
            View drama = null;
            // Polls up to 100 × 200 ms = 20 s for the drama's title to be drawn.
            for (int i = 0; i < 100 && (drama = host.byText(main.getWindow().getDecorView(), "Tide Runner")) == null; i++) {
                host.settle(200);
            }
            assertNotNull(drama);
            // the drama's item (under the signature dialog, as a finger would reach it) opens its player
            while (!drama.isClickable()) {
                drama = (View) drama.getParent();
            }
            drama.performClick();
            host.settle(3000);
            assertTrue(host.top() instanceof WebPlayLetActivity);
            assertEquals("11000000006", host.top().getIntent().getStringExtra("bookId"));
            assertEquals("11000000006001", host.top().getIntent().getStringExtra("chapterId"));

            // Closes the player so the main screen is on top again before the free tab is chosen.
            host.stack.pop().pause().stop().destroy();
            main.selectTab(MainTabManager.getInstance().findTab("free").index);
            host.settle(500);
            MainFreeFragment free = (MainFreeFragment) main.getSupportFragmentManager().findFragmentByTag("free");
            // Only authority and path are compared, so query parameters on the loaded URL do not
            // matter.
            Uri page = Uri.parse(shadowOf(free.cacheLayout.getWebView()).getLastLoadedUrl());
            assertEquals(Uri.parse(server.url()).getAuthority() + "/h5/free.html", page.getAuthority() + page.getPath());
        } finally {
            // Destroys every screen and stops the server even when an assertion fails.
            while (!host.stack.isEmpty()) {
                host.stack.pop().pause().stop().destroy();
            }
            server.stop();
        }
    }

    /**
     * Depth first, in child order. Every TextView, subclasses included, adds its text.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
