package local;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tormedex.bean.Store.TempletInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A store channel draws each templet it is given with the views of the templet's type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayLetPageTest {

    @Test
    public void showsTheChannelsTempletsFromData() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayLetPage page = new PlayLetPage();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        TempletInfo grid = new TempletInfo().parseJSON(new JSONObject("{\"id\":\"102\",\"type\":\"sj3\","
                + "\"title\":\"Picks\",\"viewType\":33,\"items\":["
                + "{\"id\":\"11000000002\",\"title\":\"River Town\",\"author\":\"Ann Lee\"},"
                + "{\"id\":\"11000000004\",\"title\":\"Night Train\",\"author\":\"Bo Chen\"}]}"));
        page.setChannelData(Collections.singletonList(grid), true, "0", "1", "nsc");

        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 2400);
        List<String> texts = new ArrayList<>();
        collectTexts(page.recyclerView, texts);
        assertTrue(texts.toString(), texts.contains("Picks"));
        assertTrue(texts.toString(), texts.contains("River Town"));
        assertTrue(texts.toString(), texts.contains("Night Train"));
    }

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
