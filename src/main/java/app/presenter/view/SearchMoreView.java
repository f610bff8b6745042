/*
 * Search counterpart of the chase-more contract with matching members, except that the appended
 * page is a RecommendBook with its load-more flag. Progress, title, failure, pull-refresh end and
 * finish are declared alike.
 */
package app.presenter.view;

import com.tormedex.bean.search.RecommendBook;
import com.iss.app.IssActivity;

public interface SearchMoreView extends BaseView {

	/**
	 * 隐藏进度框
	 */
	void dismissProgress();

	/**
	 * 展示进度框
	 */
	void showLoadProgresss();

	/**
	 * 关闭当前界面
	 */
	void myFinish();

	/**
	 * 获取当前context
	 */
	IssActivity getHostActivity();

	/**
	 * 设置加载更多，更多列表
	 */
	void setChaseRecommendMoreInfo(RecommendBook recommendBook , boolean isLoadMore);

	/**
	 * 设置下载失败的UI
	 */
	void setLoadFail();

	/**
	 * 停止下拉加载刷新
	 */
	void setPullRefreshComplete();

	/**
	 * 设置当前标题
	 */
	void setMyTitle(String title);

}
