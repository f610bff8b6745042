package com.tormedex.view.store;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.tormedex.view.PageView.PageState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store page's footer row follows the paging state of the templet list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LD0ViewTest {

    @Test
    public void footerShowsLoadingFailureAndEnd() {
        LD0View footer = new LD0View(RuntimeEnvironment.getApplication());

        // Loading shows both the footer and its spinner.
        footer.setState(PageState.Loading);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.VISIBLE, footer.loadingView.getVisibility());
        assertEquals("加载中...", footer.textView.getText().toString());

        footer.setState(PageState.Failed);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.GONE, footer.loadingView.getVisibility());
        assertEquals("加载失败，上拉重试", footer.textView.getText().toString());

        // Loadable also keeps the spinner visible.
        footer.setState(PageState.Loadable);
        assertEquals(View.VISIBLE, footer.loadingView.getVisibility());

        // End hides the whole footer, yet the state is still reported.
        footer.setState(PageState.End);
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(PageState.End, footer.getState());
    }
}
