package com.tormedex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melroro.R;
import com.tormedex.AbsLoadActivity;
import com.tormedex.bean.MainTabBean;
import com.tormedex.dialog.QuitAppDialog;
import com.tormedex.view.navigation.NavigationTabView;

import java.util.ArrayList;
import java.util.List;

import app.main.tab.BaseTabFragment;
import app.presenter.LaunchHandler;
import app.presenter.view.SignView;
import app.util.MainTabManager;

/**
 * The main page: the tabs that MainTabManager sets, each a fragment, with a bottom bar to switch.
 */
public class Main2Activity extends AbsLoadActivity implements SignView {
    public static final String KEY_TAB_INDEX = "tab_index";

    public boolean isPause;
    public LaunchHandler launchHandler;
    public LinearLayout tabBar;
    public List<NavigationTabView> tabViews = new ArrayList<>();
    /**
     * -1 means no tab has been shown yet.
     */
    public int currentIndex = -1;

    /**
     * Brings the main page to the front on the given tab.
     */
    public static void launch(Context context, int tabIndex) {
        Intent intent = new Intent(context, Main2Activity.class);
        intent.putExtra(KEY_TAB_INDEX, tabIndex);
        // With CLEAR_TOP and SINGLE_TOP, a running main page is reused: pages above it close, and
        // it gets onNewIntent instead of a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }

    @Override
    public String getTagName() {
        return "Main2Activity";
    }

    @Override
    public void initView() {
        tabBar = findViewById(R.id.layout_tab_bar);
    }

    @Override
    public void initData() {
        MainTabManager tabManager = MainTabManager.getInstance();
        tabManager.loadTabs(this);
        List tabs = tabManager.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            NavigationTabView tabView = new NavigationTabView(this, (MainTabBean) tabs.get(i), false);
            final int index = i;
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tabView);
        }
        // The tab comes from the intent, otherwise MainTabManager's default entry tab.
        selectTab(getIntent().getIntExtra(KEY_TAB_INDEX, tabManager.getDefaultEnterIndex()));

        // launchHandler is made after the first selectTab. onNewIntent relies on it existing by
        // then.
        launchHandler = new LaunchHandler(this);
        launchHandler.onAppOpen(getIntent());
        launchHandler.handleIntent(getIntent());
        launchHandler.handleAdInfo();
        launchHandler.restorePurchase();
    }

    @Override
    public void setListener() {
    }

    /**
     * Shows the tab's fragment, made on its first selection, and hides the one shown before.
     */
    public void selectTab(int index) {
        MainTabBean tab = MainTabManager.getInstance().getTab(index);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Selecting the tab already shown refreshes its fragment and changes nothing else.
        if (tab != null && index == currentIndex && fragmentManager.findFragmentByTag(tab.tab) instanceof BaseTabFragment) {
            ((BaseTabFragment) fragmentManager.findFragmentByTag(tab.tab)).onRefreshFragment();
        }
        if (tab == null || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On the first selection (currentIndex -1) this looks up the new tab itself. It has no
        // fragment yet, so nothing is hidden.
        MainTabBean shown = MainTabManager.getInstance().getTab(currentIndex < 0 ? index : currentIndex);
        Fragment current = fragmentManager.findFragmentByTag(shown.tab);
        if (current != null) {
            transaction.hide(current);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tab.tab);
        if (fragment == null) {
            // Built from the tab's class by name, with the tab bean as argument "tab", and tagged
            // tab.tab so later lookups find it.
            fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), tab.glcass.getName());
            Bundle arguments = new Bundle();
            arguments.putSerializable("tab", tab);
            fragment.setArguments(arguments);
            transaction.add(R.id.layout_fragment, fragment, tab.tab);
        } else {
            transaction.show(fragment);
        }
        // selectTab can run from onNewIntent after state is saved, where a plain commit would
        // throw IllegalStateException.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == index) {
                // The selected tab view gets onCancel and every other one gets onStart.
                tabViews.get(i).onCancel();
            } else {
                tabViews.get(i).onStart();
            }
        }
    }

    /**
     * 2 is the plain page color, 3 the VIP color.
     */
    public void setStatusBarColorByType(int type) {
        // Any type other than 3 gives the plain color.
        int color = type == 3 ? R.color.color_100_FFD7A2 : R.color.color_f0f0f9;
        getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without a tab extra this passes currentIndex, which only refreshes the shown tab.
        selectTab(intent.getIntExtra(KEY_TAB_INDEX, currentIndex));
        launchHandler.handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the default exit tab. Only on that tab does it offer to quit.
        int outIndex = MainTabManager.getInstance().getDefaultOutIndex();
        if (currentIndex != outIndex) {
            selectTab(outIndex);
        } else {
            new QuitAppDialog(this).show();
        }
    }

    @Override
    public void showSignLegalDialog() {
        launchHandler.showSignDialog();
    }
}
