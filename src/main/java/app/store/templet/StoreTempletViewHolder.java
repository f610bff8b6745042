/*
 * Holds one store item view and offers a bind method for each supported view class. The
 * constructor tests the view against a fixed chain of instanceof checks and stores it in the
 * matching typed field, so each holder has at most one non-null view field. Adapters create the
 * holder with a concrete view and then call the bind method that matches it. Most bind methods do
 * nothing when their field is null; the others use the field directly and need the matching view.
 * bindCommonSingleBook also installs a click handler that ignores repeated taps by time and
 * reports through the presenter before opening the item.
 */
package app.store.templet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.VipInfo;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.PageView.PageState;
import com.tormedex.view.store.Bn0View;
import com.tormedex.view.store.Db1View;
import com.tormedex.view.store.LD0View;
import com.tormedex.view.store.ModuleItemView;
import com.tormedex.view.store.Phb1ItemView;
import com.tormedex.view.store.Phb1TitleView;
import com.tormedex.view.store.PhbView;
import com.tormedex.view.store.Pw1View;
import com.tormedex.view.store.SigleBooKViewV;
import com.tormedex.view.store.SigleBooKViewVH;
import com.tormedex.view.store.SigleBooKViewVSj9;
import com.tormedex.view.store.SigleBooKViewVSmall;
import com.tormedex.view.store.SigleSmallBooKViewH;
import com.tormedex.view.store.Sj12View;
import com.tormedex.view.store.Sj13View;
import com.tormedex.view.store.Sj3View;
import com.tormedex.view.store.SjChangeTitleView;
import com.tormedex.view.store.SjFlowView;
import com.tormedex.view.store.SjMoreTitleView;
import com.tormedex.view.store.VipStoreView;
import com.tormedex.view.store.Xm0HTView;
import com.tormedex.view.store.XmTitleView;
import com.tormedex.view.store.ZT01View;
import com.tormedex.view.store.ZT3View;
import com.tormedex.view.store.ZT4View;
import com.tormedex.view.store.ZT6View;
import com.tormedex.view.store.ZT7View;
import com.tormedex.view.store.Zs0View;
import com.tormedex.view.store.Zt02View;
import com.tormedex.view.store.Zt03View;
import com.tormedex.view.store.Zt11View;
import com.tormedex.view.store.Zt5View;

import java.util.ArrayList;

import app.presenter.TempletPresenter3;

public class StoreTempletViewHolder extends RecyclerView.ViewHolder {

    /**
     * Typed references to the item view. The constructor sets at most one of them, and every other
     * field stays null for the life of the holder.
     */
    public Bn0View bannerView;
    public Db1View feedView;
    public ModuleItemView moduleView;

    public SjMoreTitleView moreTitleView;
    public SigleBooKViewV singleBookView;
    public SigleBooKViewVSj9 singleBookSj9View;
    public SigleBooKViewVSmall singleBookSmallView;
    public SigleSmallBooKViewH singleSmallBookHView;
    public SigleBooKViewVH singleBookVhView;
    public SjFlowView flowView;
    public Sj3View sj3View;
    public Sj12View sj12View;
    public Sj13View sj13View;

    public SjChangeTitleView changeTitleView;

    public XmTitleView xmTitleView;
    public Xm0HTView xm0HtView;

    public ZT01View zt01View;
    public Zt02View zt02View;
    public Zt03View zt03View;
    public Zt11View zt11View;
    public ZT3View zt3View;
    public ZT4View zt4View;
    public Zt5View zt5View;
    public ZT6View zt6View;
    public ZT7View zt7View;

    public Pw1View pw1View;
    public PhbView phbView;

    public LD0View stateView;

    public VipStoreView vipStoreView;

    public CommenSingleBookView commonSingleBookView;

    public Zs0View zs0View;

    public Phb1TitleView phb1TitleView;
    public Phb1ItemView phb1ItemView;

    public StoreTempletViewHolder(View itemView) {
        super(itemView);
        if (itemView == null) {
            return;
        }
        // The checks run in order and stop at the first match, so a view that is an instance of
        // several listed classes is stored only in the earliest matching field. A view of no
        // listed class leaves every field null. Every bind call on such a holder then does
        // nothing, returns early, or throws.
        if (itemView instanceof Bn0View) {
            bannerView = (Bn0View) itemView;
        } else if (itemView instanceof Db1View) {
            feedView = (Db1View) itemView;
        } else if (itemView instanceof ModuleItemView) {
            moduleView = (ModuleItemView) itemView;
        }  else if (itemView instanceof Pw1View) {
            pw1View = (Pw1View) itemView;
        } else if (itemView instanceof ZT01View) {
            zt01View = (ZT01View) itemView;
        } else if (itemView instanceof Zt02View) {
            zt02View = (Zt02View) itemView;
        } else if (itemView instanceof Zt03View) {
            zt03View = (Zt03View) itemView;
        } else if (itemView instanceof SjMoreTitleView) {
            moreTitleView = (SjMoreTitleView) itemView;
        } else if (itemView instanceof SigleBooKViewV) {
            singleBookView = (SigleBooKViewV) itemView;
        }  else if (itemView instanceof SigleBooKViewVSj9) {
            singleBookSj9View = (SigleBooKViewVSj9) itemView;
        } else if (itemView instanceof SigleBooKViewVSmall) {
            singleBookSmallView = (SigleBooKViewVSmall) itemView;
        } else if (itemView instanceof Sj3View) {
            sj3View = (Sj3View) itemView;
        } else if (itemView instanceof SjChangeTitleView) {
            changeTitleView = (SjChangeTitleView) itemView;
        } else if (itemView instanceof XmTitleView) {
            xmTitleView = (XmTitleView) itemView;
        } else if (itemView instanceof Xm0HTView) {
            xm0HtView = (Xm0HTView) itemView;
        } else if (itemView instanceof LD0View) {
            stateView = (LD0View) itemView;
        } else if (itemView instanceof VipStoreView) {
            vipStoreView = (VipStoreView) itemView;
        } else if (itemView instanceof Zt11View) {
            zt11View = (Zt11View) itemView;
        } else if (itemView instanceof CommenSingleBookView) {
            commonSingleBookView = (CommenSingleBookView) itemView;
        } else if (itemView instanceof PhbView) {
            phbView = (PhbView) itemView;
        } else if (itemView instanceof SigleSmallBooKViewH) {
            singleSmallBookHView = (SigleSmallBooKViewH) itemView;
        } else if (itemView instanceof SigleBooKViewVH) {
            singleBookVhView = (SigleBooKViewVH) itemView;
        } else if (itemView instanceof ZT3View) {
            zt3View = (ZT3View) itemView;
        } else if (itemView instanceof ZT4View) {
            zt4View = (ZT4View) itemView;
        } else if (itemView instanceof Zt5View) {
            zt5View = (Zt5View) itemView;
        } else if (itemView instanceof ZT6View) {
            zt6View = (ZT6View) itemView;
        } else if (itemView instanceof ZT7View) {
            zt7View = (ZT7View) itemView;
        } else if (itemView instanceof Sj12View) {
            sj12View = (Sj12View) itemView;
        }else if (itemView instanceof Sj13View) {
            sj13View = (Sj13View) itemView;
        } else if (itemView instanceof Zs0View) {
            zs0View = (Zs0View) itemView;
        } else if (itemView instanceof SjFlowView) {
            flowView = (SjFlowView) itemView;
        } else if (itemView instanceof Phb1TitleView) {
            phb1TitleView = (Phb1TitleView) itemView;
        }else if (itemView instanceof Phb1ItemView) {
            phb1ItemView = (Phb1ItemView) itemView;
        }
    }

    /**
     * 绑定Banner
     *
     * @param subTempletData 模版数据
     * @param templetIndex   当前模版位置
     */
    public void bindBanner(TempletInfo subTempletData, int templetIndex) {
        // Guarded like most binders here: called on a holder built for another view, it does
        // nothing.
        if (bannerView != null) {
            bannerView.bindData(subTempletData, templetIndex);
        }
    }

    /**
     * 绑定Db1模版
     *
     * @param subTempletData     模版数据
     * @param templetIndex       模版位置
     * @param pageIndex          所在页码
     */
    public void bindDb1(TempletInfo subTempletData, int templetIndex, int pageIndex) {
        // Guarded; the page index is forwarded as the view's third argument.
        if (feedView != null) {
            feedView.bind(subTempletData, templetIndex, pageIndex);
        }
    }

    /**
     * 绑定瀑布流样式的模版
     */
    public void bindFlowView(SubTempletInfo subTempletInfo, TempletInfo templetData, TempletPresenter3 dzhTempletPresenter, int templetPosition, int adapterPosition, int templetPageIndex) {
        // No null guard: the holder must wrap a SjFlowView, or this throws NullPointerException.
        // The presenter is set before the data, the same order used by every binder in this class
        // that takes a presenter.
        flowView.setTempletPresenter(dzhTempletPresenter);
        flowView.setData(subTempletInfo, templetData, templetPosition, adapterPosition, templetPageIndex);
    }

    /**
     * @param subTempletInfo      子模版数据
     * @param dzhTempletPresenter mPresenter
     * @param subTempletData      模版数据
     * @param templetIndex        模版位置
     */
    public void bindModuleItem(SubTempletInfo subTempletInfo, TempletPresenter3 dzhTempletPresenter, TempletInfo subTempletData, int templetIndex, int adapterPosition) {
        if (moduleView != null) {
            // The view gets the presenter first, then the sub-item, then the template, which is
            // not the order of this method's own parameters.
            moduleView.bind(dzhTempletPresenter, subTempletInfo, subTempletData, templetIndex, adapterPosition);
        }
    }

    /**
     * @param templetData        模版数据
     */
    public void bindPw1(TempletInfo templetData) {
        if (pw1View != null) {
            pw1View.bind(templetData);
        }
    }

    /**
     * 绑定更多标题
     *
     * @param subTempletData 模版数据
     */
    public void bindMoreTitle(TempletInfo subTempletData, int templetPosition, int adapterPosition) {
        // No null guard, so this works only on a holder built around a SjMoreTitleView.
        moreTitleView.bind(subTempletData, templetPosition, adapterPosition);
    }

    /**
     * @param subTempletData   模版数据
     * @param templetIndex     模版位置
     * @param fromLabelPageIndex  所在页码
     */
    public void bindXmTitle(TempletInfo subTempletData, int templetIndex, int fromLabelPageIndex) {
        if (xmTitleView != null) {
            // Guarded; fromLabelPageIndex is passed through as the view's page index.
            xmTitleView.bindData(subTempletData, templetIndex, fromLabelPageIndex);
        }
    }

    /**
     * @param subTempletData    模版数据
     */
    public void bindXm0Ht(TempletInfo subTempletData, Xm0HTTemplet.HtAdapter htAdapter) {
        // Needs a Xm0HTView holder; the HtAdapter is handed to the view together with the template
        // data.
        xm0HtView.bind(subTempletData, htAdapter);
    }

    /**
     * @param subTempletData     模版数据
     * @param dzhTempletPresenter mPresenter
     */
    public void bindSingleSmallBookH(SubTempletInfo subTempletData, TempletInfo data, TempletPresenter3 dzhTempletPresenter, int templetPosition, int adapterPosition, int fromLabelPageIndex) {
        // Needs a SigleSmallBooKViewH holder. The view gets the template before the sub-item, the
        // reverse of this method's parameter order.
        singleSmallBookHView.setTempletPresenter(dzhTempletPresenter);
        singleSmallBookHView.bindData(data,subTempletData, templetPosition, adapterPosition, fromLabelPageIndex);
    }


    /**
     * @param subTempletData     模版数据
     * @param fromLabel          是否来自标签页面
     * @param dzhTempletPresenter mPresenter
     */
    public void bindSigleBooKViewV(SubTempletInfo subTempletData, TempletInfo data, TempletPresenter3 dzhTempletPresenter, boolean fromLabel, int templetPosition, int adapterPosition, int fromLabelPageIndex) {
        // Needs a SigleBooKViewV holder; fromLabel and fromLabelPageIndex pass through unchanged.
        singleBookView.setTempletPresenter(dzhTempletPresenter);
        singleBookView.bindData(subTempletData, data, fromLabel, templetPosition, adapterPosition, fromLabelPageIndex);
    }

    public void bindSigleBooKViewVSmall(SubTempletInfo subTempletData, TempletInfo templetData, TempletPresenter3 dzhTempletPresenter, boolean fromLabel, int templetPosition, int adapterPosition, int fromLabelPageIndex) {
        // Works like bindSigleBooKViewV, but the holder must wrap a SigleBooKViewVSmall.
        singleBookSmallView.setTempletPresenter(dzhTempletPresenter);
        singleBookSmallView.bindData(subTempletData, templetData, fromLabel, templetPosition, adapterPosition, fromLabelPageIndex);
    }

    public void bindSj12(TempletInfo templetData, SubTempletInfo subTempletData, int templetPosition, int adapterPosition) {
        if (sj12View != null) {
            // Guarded; the view gets the template first, then the sub-item.
            sj12View.bindData(templetData, subTempletData, templetPosition, adapterPosition);
        }
    }

    /**
     * @param subTempletData     模版数据
     * @param fromLabel          是否来自标签页面
     * @param dzhTempletPresenter mPresenter
     */
    public void bindSigleBooKViewVSj9(SubTempletInfo subTempletData, TempletInfo templetData,TempletPresenter3 dzhTempletPresenter, boolean fromLabel, int templetPosition, int adapterPosition, int fromLabelPageIndex) {
        // Needs a SigleBooKViewVSj9 holder and takes the same arguments as bindSigleBooKViewV.
        singleBookSj9View.setTempletPresenter(dzhTempletPresenter);
        singleBookSj9View.bindData(subTempletData, templetData, fromLabel, templetPosition, adapterPosition, fromLabelPageIndex);
    }

    /**
     * @param subTempletData     模版数据
     * @param dzhTempletPresenter mPresenter
     */
    public void bindSj3(SubTempletInfo subTempletData, TempletInfo templetData,TempletPresenter3 dzhTempletPresenter, int templetPosition, int adapterPosition, int fromLabelPageIndex) {
        // Needs a Sj3View holder; setData takes the template before the sub-item.
        sj3View.setTempletPresenter(dzhTempletPresenter);
        sj3View.setData(templetData,subTempletData, templetPosition, adapterPosition,  fromLabelPageIndex);
    }

    public void bindSigleBooKViewVH(SubTempletInfo subTempletData, TempletInfo templetData,TempletPresenter3 dzhTempletPresenter,int templetPosition, int adapterPosition, int fromLabelPageIndex) {
        // Needs a SigleBooKViewVH holder. StoreTempletAdapter creates that view for each cell and
        // binds it through this method.
        singleBookVhView.setTempletPresenter(dzhTempletPresenter);
        singleBookVhView.bindData(subTempletData,templetData, templetPosition, adapterPosition,  fromLabelPageIndex);
    }

    /**
     * @param subTempletData     模版数据
     */
    public void bindChangeTitle(TempletInfo subTempletData) {
        // Unguarded and needs a SjChangeTitleView holder. PagedSectionBuilder's title section
        // creates that view and calls this method before setChangeTitleClickListener.
        changeTitleView.setData(subTempletData);
    }

    public void setChangeTitleClickListener(View.OnClickListener onClickListener) {
        // Guarded, unlike bindChangeTitle, so on any other holder the listener is simply dropped.
        if (changeTitleView != null) {
            changeTitleView.setClickListener(onClickListener);
        }
    }

    /**
     * @param subTempletData     模版数据
     */
    public void bindZt01(TempletInfo subTempletData, SubTempletInfo subTempletInfo, int templetPosition, int adapterPosition) {
        // The Zt and Zs binders below are all null-guarded pass-throughs. They differ only in
        // whether their view also takes a sub-item and which positions it gets.
        if (zt01View != null) {
            zt01View.bindData(subTempletData, subTempletInfo, templetPosition, adapterPosition);
        }
    }

    /**
     * @param data               模版数据
     */
    public void bindZt02(TempletInfo data, SubTempletInfo subTempletData, int templetPosition, int adapterPosition) {
        if (zt02View != null) {
            // Zt02 and Zt03 call the view's bind method instead of bindData, with the same four
            // arguments as Zt01.
            zt02View.bind(data, subTempletData, templetPosition, adapterPosition);
        }
    }

    /**
     * @param data               模版数据
     */
    public void bindZt03(TempletInfo data, SubTempletInfo subTempletData, int templetPosition, int adapterPosition) {
        if (zt03View != null) {
            zt03View.bind(data, subTempletData, templetPosition, adapterPosition);
        }
    }

    public void bindZt11(TempletInfo subTempletData, SubTempletInfo subTempletInfo, int templetPosition, int adapterPosition) {
        if (zt11View != null) {
            zt11View.bind(subTempletData, subTempletInfo, templetPosition, adapterPosition);
        }
    }

    public void bindZt6(TempletInfo data, int templetPosition, int adapterPosition) {
        if (zt6View != null) {
            // Zt6, Zt3 and Zt5 take the whole template and both positions, but no sub-item.
            zt6View.bindData(data, templetPosition, adapterPosition);
        }
    }

    public void bindSj13(TempletInfo data, int adapterPosition) {
        if (sj13View != null) {
            // Sj13 gets only the template and the adapter position, with no template position.
            sj13View.setData(data, adapterPosition);
        }
    }

    public void bindZt3(TempletInfo data, int templetPosition, int adapterPosition) {
        if (zt3View != null) {
            zt3View.bindData(data, templetPosition, adapterPosition);
        }
    }

    public void bindZt4(TempletInfo data, SubTempletInfo subTempletInfo, int templetPosition, int adapterPosition) {
        if (zt4View != null) {
            zt4View.bindData(data, subTempletInfo, templetPosition, adapterPosition);
        }
    }

    public void bindZt5(TempletInfo data, int templetPosition, int adapterPosition) {
        if (zt5View != null) {
            zt5View.bindData(data, templetPosition, adapterPosition);
        }
    }

    public void bindZt7(TempletInfo templetData, SubTempletInfo subTempletInfo, int templetPosition, int adapterPosition) {
        if (zt7View != null) {
            zt7View.bind(templetData, subTempletInfo, templetPosition, adapterPosition);
        }
    }

    /**
     * @param subTempletData 模版数据
     */
    public void bindPhb(TempletInfo subTempletData) {
        if (phbView != null) {
            phbView.bind(subTempletData);
        }
    }

    public void bindPhb1Title(TempletInfo templetData, Phb1Templet.TitleAdapter titleAdapter, int adapterPosition) {
        if (phb1TitleView != null) {
            // The title adapter and the adapter position go to the view together with the
            // template.
            phb1TitleView.bind(templetData, titleAdapter, adapterPosition);
        }
    }

    public void bindPhb1Item(TempletInfo templetData, SubTempletInfo subTempletInfo,int templetPosition, int adapterPosition) {
        if (phb1ItemView != null) {
            // Guarded; receives one sub-item per call, while the title binder above receives the
            // whole template.
            phb1ItemView.bind(templetData, subTempletInfo, templetPosition, adapterPosition);
        }
    }

    public void bindZs0(TempletInfo subTempletData, SubTempletInfo subTempletInfo, int templetPosition, int adapterPosition) {
        if (zs0View != null) {
            zs0View.bind(subTempletData, subTempletInfo, templetPosition, adapterPosition);
        }
    }

    public void setState(PageState pageState) {
        // No guard: needs a LD0View holder, or this throws NullPointerException.
        stateView.setState(pageState);
    }

    public void bindVipStore(TempletInfo subTempletData, boolean isRefresh, TempletPresenter3 presenter) {
        if (vipStoreView == null) {
            return;
        }
        // The presenter is set on every call that reaches the view, including refreshes.
        vipStoreView.setTempletPresenter(presenter);

        // A refresh only calls refreshUser and returns before the data checks, so it works even
        // when subTempletData is null.
        if (isRefresh) {
            vipStoreView.refreshUser();
            return;
        }

        if (subTempletData == null) {
            return;
        }

        // Only the first valid channel is used. A null or empty list, a null first entry or a
        // missing vipInfo each return without binding, leaving the view as it was.
        ArrayList<SubTempletInfo> items = subTempletData.getValidChannels();
        if (items != null && items.size() > 0) {
            SubTempletInfo subTempletInfo = items.get(0);
            if (subTempletInfo == null) {
                return;
            }

            VipInfo vipInfo = subTempletInfo.vipInfo;
            if (vipInfo == null) {
                return;
            }
            vipStoreView.bind(vipInfo);
        }
    }

    /**
     * Shared by every listener this holder installs in bindCommonSingleBook, so the 500 ms window
     * still applies after the same holder is rebound to new data.
     */
    public long lastClickTime = 0;

    public void bindCommonSingleBook(TempletInfo subTempletData, final TempletPresenter3 dzhTempletPresenter, final boolean isList, final int templetPosition, final int adapterPosition) {
        // Returns without binding or setting a listener when the view is absent, the template is
        // null, or the template has no items.
        if (commonSingleBookView == null || subTempletData == null) {
            return;
        }

        ArrayList<SubTempletInfo> items = subTempletData.items;
        if (items == null || items.size() <= 0) {
            return;
        }
        // Only the first item is shown, reported and opened, no matter how many items the template
        // holds.
        final SubTempletInfo subTempletInfo = subTempletData.items.get(0);
        if (subTempletInfo == null) {
            return;
        }

        commonSingleBookView.bindSubTemplet(subTempletData, subTempletInfo, templetPosition, adapterPosition);
        commonSingleBookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long nowTime = System.currentTimeMillis();
                // 防止重复点击
                if (nowTime - lastClickTime > 500) {
                    lastClickTime = nowTime;
                    dzhTempletPresenter.reportClick(subTempletData, adapterPosition, subTempletInfo, templetPosition, "3");
                    dzhTempletPresenter.openSubTemplet(subTempletInfo);
                    if (isList) {
                        dzhTempletPresenter.reportBookEvent(9, 1006, subTempletInfo.id);
                    } else {
                        dzhTempletPresenter.reportEntryClick(6, 1006, subTempletData, subTempletInfo.id);
                    }
                }
            }
        });
    }

}
