/*
 * The contract for a ranking-list presenter: refresh the list, load more, and tear down pending
 * work.
 */
package app.presenter;

public interface RankTopPresenter {
    void destroy();

    void loadMore(boolean flag, String rankId, String subRankId);

    void refresh(boolean flag, String rankId, String subRankId);
}
