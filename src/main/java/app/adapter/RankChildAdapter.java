/*
 * Lists rank sub-entries (RandSecondBean), each showing a name, a description, up to three cover
 * images and a bottom divider. setData replaces the list and records selectedPosition. Tapping a
 * row's layout passes its bean to OnRankClickListener and stores the tapped index in
 * selectedPosition. Covers go through loadImage, which logs each URL and skips empty ones.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.GlideImageLoader;

import com.tormedex.lib.utils.ALog;

import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.view.BookImageView;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

public class RankChildAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Row data in display order; setData replaces its whole contents.
     */
    private ArrayList rankChildItems = new ArrayList();
    private OnRankClickListener listener;
    private int selectedPosition = 0;


    public RankChildAdapter(Context context) {
        this.context = context;
    }


    /**
     * items must be non-null, because ArrayList.addAll throws NullPointerException on null.
     */
    public void setData(List items, int selectedPosition) {
        this.rankChildItems.clear();
        this.rankChildItems.addAll(items);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * The empty-list guard skips binding. Otherwise RecyclerView only binds indices below
     * getItemCount, so get(i) stays in range.
     */
    protected void bindItem(RankChildViewHolder rankChildViewHolder, int i) {

        if(this.rankChildItems != null && this.rankChildItems.size() > 0) {
            RankTopResBeanInfo.RandSecondBean tab = (RankTopResBeanInfo.RandSecondBean)this.rankChildItems.get(i);

            bindRankChild(tab,rankChildViewHolder,i);
        }
    }

    private void bindRankChild(RankTopResBeanInfo.RandSecondBean tab,RankChildViewHolder viewHolder,int position) {

        if(tab != null) {

            RankChildViewHolder.getNameView(viewHolder).setText(tab.name);

            // A fresh listener on each bind captures this bind's bean and position.
            RankChildViewHolder.getTypeLayout(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(listener != null) {
                        listener.onRankClick(tab);
                        // Changes only when a listener is set. No notify call follows, so no row
                        // is redrawn by the tap.
                        selectedPosition = position;
                    }

                }
            });


            // With no bookImageUrl, all three covers are left as they are, so a recycled holder
            // keeps its previous images.
            if (tab.bookImageUrl != null) {

                String imageUrlLeft = tab.bookImageUrl.left;
                String imageUrlCenter = tab.bookImageUrl.center;
                String imageUrlRight = tab.bookImageUrl.right;


                // An empty URL for one slot likewise leaves that slot's existing image in place.
                loadImage(RankChildViewHolder.getLeftCover(viewHolder), imageUrlLeft);
                loadImage(RankChildViewHolder.getCenterCover(viewHolder), imageUrlCenter);
                loadImage(RankChildViewHolder.getRightCover(viewHolder), imageUrlRight);
            }

            RankChildViewHolder.getDescView(viewHolder).setText(tab.desc);


            // the last item has no divider line
            if(position == getItemCount() -1) {
                RankChildViewHolder.getBottomLine(viewHolder).setVisibility(View.GONE);
            } else {
               RankChildViewHolder.getBottomLine(viewHolder).setVisibility(View.VISIBLE);
            }
        }


    }
    /**
     * Logs every URL, including null, and loads only non-empty ones, passing -10 unchanged to
     * loadImageUrlSized.
     */
    public void loadImage(ImageView data, String imageUrl) {
        ALog.log("setImageUrl", "" + imageUrl);

        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageLoader.getInstance().loadImageUrlSized(data.getContext(), data, imageUrl, -10);


        }
    }

    public void setOnRankClickListener(OnRankClickListener listener) {
        this.listener = listener;
    }



    @Override
    public int getItemCount() {
        return rankChildItems.size();
    }

    @NonNull
    @Override
    public RankChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false so the RecyclerView attaches the row itself.
        View view_channel = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_rank_child, parent, false);
        return new RankChildViewHolder(view_channel);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        bindItem((RankChildViewHolder) viewHolder,i);

    }

    public interface OnRankClickListener {

        void onRankClick(RankTopResBeanInfo.RandSecondBean tab);


    }

    public class RankChildViewHolder extends RecyclerView.ViewHolder {

        private BookImageView leftCover;
        private BookImageView centerCover;
        private BookImageView rightCover;
        private TextView descView;
        private TextView nameView;
        private RelativeLayout typeLayout;
        private View bottomLine;


        public RankChildViewHolder(@NonNull View itemView) {
            super(itemView);

            leftCover = itemView.findViewById(R.id.iv_left);
            centerCover = itemView.findViewById(R.id.iv_center);
            rightCover = itemView.findViewById(R.id.iv_right);

            descView = itemView.findViewById(R.id.tv_des);

            nameView = itemView.findViewById(R.id.tv_name);
            typeLayout = itemView.findViewById(R.id.rl_type);
            bottomLine = itemView.findViewById(R.id.v_bottom_line);


        }

        /**
         * Static accessors that bindRankChild uses to reach the holder's private views.
         */
        private static TextView getDescView(RankChildViewHolder rankChildViewHolder) {
            return rankChildViewHolder.descView;
        }

        private static View getBottomLine(RankChildViewHolder rankChildViewHolder) {
            return rankChildViewHolder.bottomLine;
        }

        private static BookImageView getCenterCover(RankChildViewHolder rankChildViewHolder) {
            return rankChildViewHolder.centerCover;
        }

        private static BookImageView getRightCover(RankChildViewHolder rankChildViewHolder) {
            return rankChildViewHolder.rightCover;
        }

        private static BookImageView getLeftCover(RankChildViewHolder rankChildViewHolder) {
            return rankChildViewHolder.leftCover;
        }

        private static TextView getNameView(RankChildViewHolder rankChildViewHolder) {
            return rankChildViewHolder.nameView;
        }

        private static RelativeLayout getTypeLayout(RankChildViewHolder rankChildViewHolder) {
            return rankChildViewHolder.typeLayout;
        }
    }

}
