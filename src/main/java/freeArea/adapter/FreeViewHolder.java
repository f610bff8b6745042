/*
 * Wraps one of seven free-area views and offers a bind method for each kind, which the adapters
 * call from onBindViewHolder. The constructor checks the runtime class of the item view and stores
 * it in the matching typed field. The other six fields stay null. Each adapter creates only its
 * own kind of view and calls only the matching bind method. Some bind methods check their field
 * for null and do nothing if it is unset; the others dereference it directly.
 */
package freeArea.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.StoreChannelPresenter;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeDbView;
import com.tormedex.view.freeArea.FreeEmptyView;
import com.tormedex.view.freeArea.FreeLoadMoreView;
import com.tormedex.view.freeArea.FreeMoreTitleView;
import com.tormedex.view.freeArea.FreeSigleBooKViewH;
import com.tormedex.view.freeArea.FreeSigleBooKViewV;
import com.tormedex.view.freeArea.FreeZtView;

public class FreeViewHolder extends RecyclerView.ViewHolder {

    public FreeSigleBooKViewV singleVView;
    public FreeSigleBooKViewH singleHView;
    public FreeLoadMoreView loadMoreView;
    public FreeZtView ztView;
    public FreeMoreTitleView moreTitleView;
    public FreeEmptyView emptyView;
    public FreeDbView dbView;

    public FreeViewHolder(View itemView) {
        super(itemView);
        // At most one field is set. A view of none of the seven classes leaves all of them null,
        // and every later bind call then either does nothing or fails.
        if (itemView != null) {
            if (itemView instanceof FreeDbView) {
                dbView = (FreeDbView) itemView;
            } else if (itemView instanceof FreeSigleBooKViewV) {
                singleVView = (FreeSigleBooKViewV) itemView;
            } else if (itemView instanceof FreeSigleBooKViewH) {
                singleHView = (FreeSigleBooKViewH) itemView;
            } else if (itemView instanceof FreeLoadMoreView) {
                loadMoreView = (FreeLoadMoreView) itemView;
            } else if (itemView instanceof FreeZtView) {
                ztView = (FreeZtView) itemView;
            } else if (itemView instanceof FreeMoreTitleView) {
                moreTitleView = (FreeMoreTitleView) itemView;
            } else if (itemView instanceof FreeEmptyView) {
                emptyView = (FreeEmptyView) itemView;
            }
        }
    }

    public void bindSingleV(SubTempletInfo subTempletInfo, TempletInfo templetInfo, StoreChannelPresenter presenter
            , boolean hasDivider, int spanCount, int position, int index) {
        // The presenter is set before bind on every call, so a recycled view holds the current
        // presenter by the time its data is bound.
        singleVView.setTempletPresenter(presenter);
        singleVView.bind(subTempletInfo, templetInfo, hasDivider, spanCount, position, index);
    }

    public void bindMoreTitle(TempletInfo templetInfo) {
        // There is no null check. This must only run on holders built around a FreeMoreTitleView;
        // otherwise moreTitleView is null and the call throws.
        moreTitleView.bindTemplet(templetInfo);
    }

    public void bindDb(TempletInfo templetInfo, int position, int index) {
        // Holders of any other kind are skipped silently.
        if (dbView != null) {
            dbView.bindTemplet(templetInfo, position, index);
        }
    }

    public void bindZt(TempletInfo templetInfo, SubTempletInfo subTempletInfo, int position, int index) {
        if (ztView != null) {
            // subTempletInfo is passed through as is, including null.
            ztView.bindData(templetInfo, subTempletInfo, position, index);
        }
    }

    public void bindEmpty(TempletInfo templetInfo) {
        // Like bindMoreTitle, this needs a holder created with a FreeEmptyView.
        emptyView.setTemplet(templetInfo);
    }

    public void bindSingleH(SubTempletInfo subTempletInfo, TempletInfo templetInfo, StoreChannelPresenter presenter, int spanCount, int position, int index) {
        singleHView.setTempletPresenter(presenter);
        // The view's bindData takes the template before the sub-template, the reverse of this
        // method's parameter order.
        singleHView.bindData(templetInfo, subTempletInfo, spanCount, position, index);

    }

    public void bindLoadMore(TempletInfo templetInfo) {
        if (loadMoreView != null) {
            loadMoreView.bindTemplet(templetInfo);
        }
    }
}
