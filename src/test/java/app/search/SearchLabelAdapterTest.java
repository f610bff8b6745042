package app.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.presenter.PullListView;

/** The hot words under the search results: at most eight, and a tap searches for the word. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchLabelAdapterTest {

    @Test
    public void tappingAHotWordSearchesForIt() {
        Application context = RuntimeEnvironment.getApplication();
        final List<Object[]> searches = new ArrayList<>();
        // Stands in for the presenter. Only showAccountDialog calls are kept; every method returns
        // null, so a presenter method with a primitive return would throw.
        PullListView presenter = (PullListView) Proxy.newProxyInstance(PullListView.class.getClassLoader(),
                new Class[]{PullListView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showAccountDialog")) {
                        searches.add(args);
                    }
                    return null;
                });
        SearchLabelAdapter adapter = new SearchLabelAdapter(context);
        adapter.presenter = presenter;
        // Ten labels, one empty: 7 expected, the first eight less the empty one.
        adapter.setLabels(new ArrayList<>(Arrays.asList("Lighthouse", "", "Kyoto", "a", "b", "c", "d", "e", "f", "g")));
        assertEquals(7, adapter.getItemCount());

        LabelViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Position 1 is Kyoto because the empty label is skipped.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Kyoto", holder.labelView.getText().toString());
        holder.labelView.performClick();

        assertEquals(1, searches.size());
        // The tap passes the word, "hotss", an empty string and true.
        assertArrayEquals(new Object[]{"Kyoto", "hotss", "", true}, searches.get(0));
    }
}
