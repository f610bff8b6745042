/*
 * Shows a templet's sub-entries as a grid of module items placed by one ListLayoutHelper. The
 * constructor trims the entries to 1–5, 8 or 10 and builds the helper for that count.
 * createLayoutHelper later sets margins and, for 8 or 10 entries, an item gap on that same helper.
 * Each bound cell forwards its entry, the templet, its own index and the templet's page position
 * to the view holder.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ModuleItemView;

import java.util.List;

import layout.ListLayoutHelper;
import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

/**
 * item 宫格的适配器
 */
public class ModuleAdapter extends BaseTempletAdapter {

    public TempletPresenter3 listener;
    public List<SubTempletInfo> items;
    public Context context;
    public ListLayoutHelper layoutHelper;
    public TempletInfo templetInfo;
    public int position;

    public ModuleAdapter(TempletInfo model, Context context, TempletPresenter3 listener, int position) {
        super(model);
        this.context = context;
        this.listener = listener;
        this.templetInfo = model;
        // model.items must be non-null, since its size is read at once; TempletAdapter creates
        // this adapter only when that list is non-empty.
        List<SubTempletInfo> subInfo = model.items;

        this.position = position;

        int size = subInfo.size();
        // Counts are trimmed so only 1–5, 8 or 10 entries remain. For example, 7 entries keep the
        // first 5 with a helper of 5, 9 keep 8 with a helper of 4, and 12 keep 10 with a helper of
        // 5.
        if(size < 5){
            items = subInfo;

            layoutHelper = new ListLayoutHelper(size);
        }else if(size < 8){
            items = subInfo.subList(0,5);

            layoutHelper = new ListLayoutHelper(5);
        }else if(size < 10){
            items = subInfo.subList(0,8);

            layoutHelper = new ListLayoutHelper(4);
        }else {
            items = subInfo.subList(0,10);
            layoutHelper = new ListLayoutHelper(5);
        }
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new ModuleItemView(context));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        int size = items.size();
        int topPx = DensityUtil.dp2px(context, 4);
        int bottomPx = DensityUtil.dp2px(context, 16);
        // Only 8 or 10 kept entries give spanCount 2, and that is what adds the item gap below.
        int spanCount = (size == 8 || size == 10) ? 2 : 1;
        int leftAndRightPadding = 0;

        // Every count the constructor can keep (1–5, 8, 10) has a branch here; for counts 6, 7 or
        // 9 the side margins would stay 0.
        if(size == 1){
            leftAndRightPadding = 0;
        }else if(size == 2){
            leftAndRightPadding = DensityUtil.dp2px(context, 15);
        }else if(size == 3){
            leftAndRightPadding = DensityUtil.dp2px(context, 20);
        }else if(size == 4 || size == 8){
            leftAndRightPadding = DensityUtil.dp2px(context, 16);
        }else if(size == 5 || size == 10){
            leftAndRightPadding = DensityUtil.dp2px(context, 5);
        }

        // Margins are written onto the helper built in the constructor, so each call overwrites
        // the previous values.
        layoutHelper.setMargins(leftAndRightPadding, topPx, leftAndRightPadding, bottomPx);
        if(spanCount == 2){
            layoutHelper.setItemGap(DensityUtil.dp2px(context, 16));
        }
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 19;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // Positions past the kept entries and null entries are skipped, leaving the holder
        // unbound.
        if(position < items.size()) {
            SubTempletInfo subInfo = items.get(position);
            if(subInfo!=null){
                holder.bindModuleItem(subInfo, listener, templetInfo, position,this.position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

}
