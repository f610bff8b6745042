package com.tormedex.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.iss.bean.BaseBean;
import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.search.BookstoreSearchResultBeanInfo;
import com.tormedex.bean.search.SearchKeyAndHot;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.search.SearchHotBlockView;
import com.tormedex.view.search.SearchKeysView;

import java.util.List;

import app.adapter.SearchResultAdapter;
import app.presenter.SearchPresenter;
import app.presenter.view.SearchView;

/**
 * The search page: a search box; below it the hot words and the history, the prompts while a
 * key is typed, or the results of a search, page by page.
 */
public class SearchActivity extends AbsSkinActivity implements SearchView {
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_SEARCH_TYPE = "searchType";

    public EditText searchEdit;
    public TextView searchButton;
    public TextView backView;
    public View hotHistoryLayout;
    public SearchHotBlockView hotView;
    public TextView historyTitleView;
    public LinearLayout historyLayout;
    public TextView clearHistoryView;
    public View promptScroll;
    public LinearLayout promptLayout;
    public PullLoadMoreRecyclerViewLinearLayout resultView;
    public TextView emptyView;
    public DianzhongDefaultView defaultView;
    public ProgressBar progressBar;
    public SearchPresenter presenter;
    public SearchResultAdapter resultAdapter;
    public boolean isRecommendResult;
    public boolean settingText;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
        IssActivity.showActivity(activity);
    }

    /** Opens the page and searches for keyword at once; searchType is the kind of search ("2" author, "3" tag). */
    public static void toSearch(Context context, String keyword, String searchType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_KEYWORD, keyword);
        intent.putExtra(KEY_SEARCH_TYPE, searchType);
        // No NEW_TASK flag is added, so context should be an Activity.
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.textview_back);
        searchEdit = findViewById(R.id.edittext_search);
        searchButton = findViewById(R.id.textview_search);
        hotHistoryLayout = findViewById(R.id.layout_hot_history);
        hotView = findViewById(R.id.hotview);
        historyTitleView = findViewById(R.id.textview_history_title);
        historyLayout = findViewById(R.id.layout_history);
        clearHistoryView = findViewById(R.id.textview_clear_history);
        promptScroll = findViewById(R.id.scrollview_prompt);
        promptLayout = findViewById(R.id.layout_prompt);
        resultView = findViewById(R.id.pullLoadMoreRecyclerView);
        emptyView = findViewById(R.id.textview_empty);
        defaultView = findViewById(R.id.defaultview_nonet);
        progressBar = findViewById(R.id.progressbar_loading);
    }

    @Override
    public void initData() {
        presenter = new SearchPresenter(this);
        hotView.setSearchPresenter(presenter);
        resultAdapter = new SearchResultAdapter(this);
        resultAdapter.setSearchPresenter(presenter);
        resultView.setLinearLayout();
        resultView.setAdapter(resultAdapter);
        presenter.setRecyclerView(resultView);
        // The hot words and history panel shows first, before any search.
        showPanel(hotHistoryLayout);
        String keyword = getIntent().getStringExtra(KEY_KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            // With showPrompt false, filling the box here loads no prompts.
            setEditTextData(keyword, false);
            String type = getIntent().getStringExtra(KEY_SEARCH_TYPE);
            // A missing search type is passed as an empty string.
            presenter.showBindDialog(keyword, "ss", type == null ? "" : type, true);
        }
        presenter.loadHotAndHistoryData(true);
    }

    @Override
    public void setListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // settingText is true only while setEditTextData fills the box with showPrompt
                // false.
                if (settingText) {
                    return;
                }
                String key = s.toString().trim();
                // A box emptied, or holding only spaces, goes back to the hot words and history.
                if (TextUtils.isEmpty(key)) {
                    showPanel(hotHistoryLayout);
                } else {
                    presenter.loadPromptKeys(key, false);
                }
            }
        });
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.dismissProgress();
            }
        });
        resultView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pulling down only ends the refresh animation; nothing is reloaded.
                resultView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                presenter.showProgressDialog();
            }
        });
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after the no-network view: the hot words and history panel comes back and
                // is reloaded.
                defaultView.setVisibility(View.GONE);
                hotHistoryLayout.setVisibility(View.VISIBLE);
                presenter.loadHotAndHistoryData(false);
            }
        });
    }

    /** Searches for the typed key, or for the box's hint (a hot word) when nothing is typed. */
    public void searchInput() {
        String key = searchEdit.getText().toString().trim();
        // The hint holds a hot word set by setEditTextData(SearchKeyAndHot).
        if (TextUtils.isEmpty(key) && searchEdit.getHint() != null) {
            key = searchEdit.getHint().toString().trim();
        }
        if (TextUtils.isEmpty(key)) {
            showMessage(R.string.dz_search_empty_key);
            return;
        }
        presenter.showAccountDialog(key, "ss", "", false);
    }

    /** Shows one of the page's panels (hot words and history, prompts, results) and hides the others. */
    public void showPanel(View panel) {
        hotHistoryLayout.setVisibility(panel == hotHistoryLayout ? View.VISIBLE : View.GONE);
        promptScroll.setVisibility(panel == promptScroll ? View.VISIBLE : View.GONE);
        resultView.setVisibility(panel == resultView ? View.VISIBLE : View.GONE);
        // The empty view is hidden on every switch; setSearchResultData shows it again after an
        // empty first page.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public String getTagName() {
        return "SearchActivity";
    }

    @Override
    public boolean getSearchResultType() {
        return isRecommendResult;
    }

    @Override
    public String getInputKey() {
        return searchEdit.getText().toString().trim();
    }

    @Override
    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    @Override
    public void showLoadDataDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadDataDialog() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetConnectView(int state) {
        // Only the hot words and history panel gives way to the no-network view; the prompt and
        // result panels are left as they are.
        progressBar.setVisibility(View.GONE);
        hotHistoryLayout.setVisibility(View.GONE);
        defaultView.initNoNetMode();
        defaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHotAndHistoryData(SearchHotAndHistoryBeanInfo hotAndHistory) {
        defaultView.setVisibility(View.GONE);
        List<SearchKeyAndHot> hotKeys = hotAndHistory.getSearchEditKeys();
        // Null hot keys leave the tags already shown.
        if (hotKeys != null) {
            hotView.showHotTags(hotKeys);
        }
        referenceHistory(hotAndHistory);
    }

    @Override
    public void referenceHistory(final SearchHotAndHistoryBeanInfo hotAndHistory) {
        historyLayout.removeAllViews();
        for (final String key : hotAndHistory.getHistoryList()) {
            TextView item = new TextView(this);
            item.setText(key);
            // Padding is in pixels: 12px above and below.
            item.setPadding(0, 12, 0, 12);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A history item searches with "lsss" as its source, where a typed search
                    // passes "ss".
                    presenter.showAccountDialog(key, "lsss", "", false);
                }
            });
            historyLayout.addView(item);
        }
        // The title and the clear button show only when there is history.
        boolean hasHistory = !hotAndHistory.getHistoryList().isEmpty();
        historyTitleView.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        clearHistoryView.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
    }

    @Override
    public void disableHistoryView(SearchHotAndHistoryBeanInfo hotAndHistory) {
        referenceHistory(hotAndHistory);
    }

    @Override
    public void setEditTextData(String key, boolean showPrompt) {
        // afterTextChanged runs inside setText, so the flag must be set before it and reset after
        // it.
        settingText = !showPrompt;
        searchEdit.setText(key);
        // This puts the cursor after the last character.
        searchEdit.setSelection(searchEdit.getText().length());
        settingText = false;
    }

    @Override
    public void setEditTextData(SearchKeyAndHot editKey) {
        searchEdit.setHint(editKey.getTags());
    }

    @Override
    public void setKeyPromptDatas(SearchKeysBeanInfo searchKeys, boolean isFromVoice) {
        String key = getInputKey();
        // Prompts that arrive after the box was emptied are dropped, so the hot words panel stays.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        promptLayout.removeAllViews();
        List<BaseBean> keys = searchKeys.getKeyList();
        for (int i = 0; i < keys.size(); i++) {
            SearchKeysView keyView = new SearchKeysView(this);
            keyView.setSearchPresenter(presenter);
            keyView.bindData(key, keys.get(i), true, false, keys.size(), i);
            promptLayout.addView(keyView);
        }
        showPanel(promptScroll);
    }

    @Override
    public void clearEmptySearchData(boolean isClear) {
        if (isClear) {
            resultAdapter.setData(null, true);
        }
    }

    @Override
    public void setSearchResultData(BookstoreSearchResultBeanInfo result, boolean isClear, String pageIndex) {
        // Loading is marked complete first, even when the result failed.
        resultView.setPullLoadMoreCompleted();
        showPanel(resultView);
        // Only a failed first page (isClear) shows the network message; a failed later page is
        // silent.
        if (result == null || !result.isAccessSuccess()) {
            if (isClear) {
                showMessage(R.string.net_work_notcool);
            }
            return;
        }
        // A result with no direct matches holds recommendations, and no further pages are loaded
        // for it.
        isRecommendResult = !result.isContainSearchResult();
        resultView.setHasMore(result.isContainSearchResult());
        resultAdapter.setData(result.getSearchResultItems(), isClear);
        // The empty view shows only when a first page leaves the adapter with nothing.
        if (isClear && resultAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPullLoadMoreCompleted() {
        resultView.setPullLoadMoreCompleted();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.finishView();
        super.onDestroy();
    }
}
