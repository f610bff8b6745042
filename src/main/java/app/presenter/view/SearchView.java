package app.presenter.view;

import com.tormedex.activity.search.SearchHotAndHistoryBeanInfo;
import com.tormedex.activity.search.SearchKeysBeanInfo;
import com.tormedex.bean.search.BookstoreSearchResultBeanInfo;
import com.tormedex.bean.search.SearchKeyAndHot;

/**
 * The search page: hot words and history, prompts while typing, and the results.
 */
public interface SearchView extends BaseView {

    String getTagName();

    /** Whether the results on show are recommendations (nothing matched the key). */
    boolean getSearchResultType();

    String getInputKey();

    void hideKeyboard();

    void showLoadDataDialog();

    void dismissLoadDataDialog();

    void showLoadProgress();

    void showNoNetConnectView(int state);

    void setHotAndHistoryData(SearchHotAndHistoryBeanInfo hotAndHistory);

    void referenceHistory(SearchHotAndHistoryBeanInfo hotAndHistory);

    void disableHistoryView(SearchHotAndHistoryBeanInfo hotAndHistory);

    /**
     * showPrompt tells the view whether putting this key in the box should also bring up the
     * prompts.
     */
    void setEditTextData(String key, boolean showPrompt);

    void setEditTextData(SearchKeyAndHot editKey);

    /**
     * isFromVoice marks prompts for a key that came from voice input rather than typing.
     */
    void setKeyPromptDatas(SearchKeysBeanInfo searchKeys, boolean isFromVoice);

    void clearEmptySearchData(boolean isClear);

    /**
     * isClear replaces the results on show instead of adding to them; pageIndex comes as a string.
     */
    void setSearchResultData(BookstoreSearchResultBeanInfo result, boolean isClear, String pageIndex);

    void setPullLoadMoreCompleted();
}
