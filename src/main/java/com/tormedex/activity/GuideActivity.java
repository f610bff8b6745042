package com.tormedex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.person.PersonReadPrefActivity;

import app.presenter.LaunchPresenter;
import app.presenter.view.PagerView;
import app.util.AppPreferences;

/**
 * The first start's pages: a welcome, then the choice of boys' or girls' books, which starts the
 * app.
 */
public class GuideActivity extends AbsSkinActivity implements PagerView {
    /**
     * The order is the order shown: the welcome first, the choice page last. getCount and
     * getCurrentItemData both use this length.
     */
    public static final int[] PAGES = {R.layout.page_guide_welcome, R.layout.page_guide_pref};

    public LaunchPresenter presenter;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    public String getTagName() {
        return "GuideActivity";
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.viewpager_guide);
    }

    @Override
    public void initData() {
        presenter = new LaunchPresenter(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page is inflated without being attached, then added once below. The returned
                // view is the key that isViewFromObject compares and destroyItem removes.
                View page = getLayoutInflater().inflate(PAGES[position], container, false);
                bindPage(page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        presenter.ensureShortcut();
    }

    /**
     * Each page has either the next button or the boy/girl pair, so only the views found are
     * wired.
     */
    public void bindPage(View page) {
        View next = page.findViewById(R.id.textview_next);
        if (next != null) {
            next.setOnClickListener(v -> presenter.scrollToNext());
        }
        View boy = page.findViewById(R.id.textview_pref_boy);
        if (boy != null) {
            boy.setOnClickListener(v -> choose(PersonReadPrefActivity.PREF_BOY));
            // Any layout that has textview_pref_boy must also have textview_pref_girl, or this
            // line throws NullPointerException.
            page.findViewById(R.id.textview_pref_girl).setOnClickListener(v -> choose(PersonReadPrefActivity.PREF_GIRL));
        }
    }

    public void choose(int pref) {
        // The choice is stored before the presenter starts the app.
        AppPreferences.initWithContext(this).setKeyPersonRead(pref);
        presenter.start();
    }

    @Override
    public void setListener() {
    }

    @Override
    public int[] getCurrentItemData() {
        // This is {page count, current index}, e.g. {2, 0} while the welcome page shows.
        return new int[]{PAGES.length, viewPager.getCurrentItem()};
    }

    @Override
    public void destroyView() {
        // Detaching the adapter makes the pager destroy its pages.
        viewPager.setAdapter(null);
    }

    @Override
    public void setCurrentItem(int outTagPosition) {
        viewPager.setCurrentItem(outTagPosition);
    }
}
