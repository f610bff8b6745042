/*
 * Shows one category's content in a grid of three row kinds: section titles, topic banners and
 * detail tiles. Each item is a TypedBean, and its bean type chooses both the holder built for it
 * and the number of grid spans it takes. Taps on detail tiles are debounced through a shared
 * timestamp, logged, and then open the category detail screen. Taps on topic banners are logged
 * and then routed by the topic's type to one of five screens. Both tap paths share categoryId,
 * which is turned into an empty string when unset before it is used.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.TypedBean;
import app.util.GlideImageLoader;
import app.util2.StringUtils2;
import app.tracking.StatisticsManager;
import app.toast.ToastUtil;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Holds TypedBean items; each one must also be the concrete bean class for its type (0
     * CategoryIndexBean, 1 CategoryTopicBean, 2 CategoryDetailItemBean) because binding casts by
     * holder class.
     */
    public List items = new ArrayList();
    /**
     * Used as an argument for both logging and launching; a null or empty value is replaced with
     * "" on the first tap that reads it.
     */
    public String categoryId;
    /**
     * Shared by every detail holder, so the debounce applies to the whole adapter: a tap on any
     * tile within 1000 ms of the last accepted tap is dropped.
     */
    public long lastClickTime;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents with the caller's elements copied into the adapter's own list, so
     * later changes to the caller's list are not reflected here.
     */
    public void setData(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type code drives both holder creation and span size.
        return ((TypedBean) items.get(position)).getBeanType();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches; with no layout manager or another kind, all rows use the manager's default
        // sizing.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // On a 4-span grid a title (0) fills the row, a topic (1) takes half, and a
                    // detail tile (2) or any other type takes one quarter, so four tiles sit in
                    // each row.
                    int type = getItemViewType(position);
                    switch (type) {
                        case 0: {
                            return 4;
                        }
                        case 1: {
                            return 2;
                        }
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, so the item at this position must be the bean class
        // matching the view type that created the holder.
        if (holder instanceof CategoryDetailViewHolder) {
            MainTypeBean.CategoryDetailItemBean value = (MainTypeBean.CategoryDetailItemBean) items.get(position);
            ((CategoryDetailViewHolder) holder).bindDetail(value);
        } else if (holder instanceof CategoryTopicViewHolder) {
            MainTypeBean.CategoryTopicBean value = (MainTypeBean.CategoryTopicBean) items.get(position);
            ((CategoryTopicViewHolder) holder).bind(value);
        } else if (holder instanceof CategoryTitleViewHolder) {
            MainTypeBean.CategoryIndexBean value = (MainTypeBean.CategoryIndexBean) items.get(position);
            ((CategoryTitleViewHolder) holder).bindIndex(value);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 builds a title row, 1 a topic banner and 2 a detail tile.
        switch (viewType) {
            case 0: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_type_title, parent, false);
                holder = new CategoryTitleViewHolder(v);
                break;
            }
            case 2: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_type_index_right_style5, parent, false);
                holder = new CategoryDetailViewHolder(v);
                break;
            }
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_type_index_topic_style5, parent, false);
                holder = new CategoryTopicViewHolder(v);
                break;
            }
        }
        return holder;
    }

    public class CategoryTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public CategoryTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
        }

        public final void bindIndex(MainTypeBean.CategoryIndexBean bean) {
            clearTitle();
            titleView.setText(bean.categoryName);
        }

        public final void clearTitle() {
            titleView.setText("");
        }
    }

    public class CategoryDetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout container;
        public TextView nameView;
        public View itemRoot;

        public CategoryDetailViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            imageView = itemView.findViewById(R.id.imageView);
            container = itemView.findViewById(R.id.rl_type);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        /**
         * Rebinding sets a new click listener, so a recycled tile always acts on the detail it
         * currently shows.
         */
        public final void bindDetail(final MainTypeBean.CategoryDetailItemBean detail) {
            clearName();
            nameView.setText(detail.title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps less than one second after the last accepted tap are ignored, and the
                    // timestamp moves only when a tap is accepted.
                    long nowTime = System.currentTimeMillis();
                    if (nowTime - lastClickTime < 1000) {
                        return;
                    } else {
                        lastClickTime = nowTime;
                    }
                    // If the id/title check reports empty, the user sees the load-failure toast
                    // and nothing is logged or opened.
                    if (StringUtils2.isEmpty(detail.cid, detail.title)) {
                        ToastUtil.showToast(R.string.load_data_failed);
                        return;
                    }
                    if (TextUtils.isEmpty(categoryId)) {
                        categoryId = "";
                    }
                    // The event is logged before the launch, with the category id and the tapped
                    // item's cid.
                    StatisticsManager.getInstance().onEvent("flyj", categoryId, detail.cid, null, "");
                    MainTypeDetailActivity.launch(context, detail.title, detail.cid, categoryId);
                }
            });
            GlideImageLoader.getInstance().loadImageContext(context, imageView, detail.imgUrl);
        }

        public final void clearName() {
            nameView.setText("");
        }
    }

    public class CategoryTopicViewHolder extends RecyclerView.ViewHolder {
        public ImageView topicImage;

        public CategoryTopicViewHolder(View itemView) {
            super(itemView);
            topicImage = itemView.findViewById(R.id.img_type_topic);
        }

        /**
         * The listener is set on the image, not on the whole item view, and topic taps are not
         * debounced.
         */
        public void bind(final MainTypeBean.CategoryTopicBean topic) {
            GlideImageLoader.getInstance().loadImageUrlSized(context, topicImage, topic.imgUrl, R.drawable.ic_discover_net_bk);
            topicImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = topic.type;
                    if (TextUtils.isEmpty(categoryId)) {
                        categoryId = "";
                    }
                    // Event extras carry the action id, URL and type as strings; for example, type
                    // 3 is logged as "3".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("action_id", topic.actionId);
                    map.put("action_url", topic.actionUrl);
                    map.put("type", String.valueOf(topic.type));

                    StatisticsManager.getInstance().onEvent("flyj", categoryId, topic.topicId, map, "");
                    // Type 1 opens the center detail with the action URL, 2 a two-level list with
                    // the id and title, 3 a book detail, 10 the recharge list, and 11 a search
                    // using the action id as the key. Other types are only logged.
                    switch (type) {
                        case 1:
                            openCenterDetail(topic.actionUrl, topic.actionTitle);
                            break;
                        case 3:
                            openBookDetail(topic.actionId);
                            break;
                        case 2:
                            openCommonTwoLevel(topic.actionId, topic.actionTitle);
                            break;
                        case 10:
                            openRechargeList();
                            break;
                        case 11:
                            openSearch(topic.actionId);
                            break;
                        default:
                    }
                }
            });
        }
    }

    public final void openCenterDetail(String actionUrl, String topicTitle) {
        // Passes the action URL together with a fixed code argument.
        CenterDetailActivity.show(context, actionUrl, "1024");
    }

    public final void openBookDetail(String bookId) {
        // Casts the context to Activity, so the adapter must be built with an Activity for type 2
        // and type 3 topics or a ClassCastException is thrown.
        BookDetailActivity.launch((Activity) context, bookId);
    }

    public final void openCommonTwoLevel(String actionId, String actionTitle) {
        CommonTwoLevelActivity.launch((Activity) context, actionTitle, actionId);
    }

    public final void openRechargeList() {
        Intent intent = new Intent(context, RechargeListActivity.class);
        // NEW_TASK lets the start succeed even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        IssActivity.showActivity(context);
    }

    public final void openSearch(String searchKey) {
        SearchActivity.toSearch(context, searchKey, "4");
    }
}
