/*
 * Shows rank tabs in a second visual style with one selected index. The selected tab gets its
 * layout's selected state, a bold colored name and a visible line, and the others get the
 * opposite. setData replaces the tabs and the selection. Tapping a tab notifies
 * OnTabSelectListener, moves the selection and redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.RankTopResBeanInfo;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

public class TopTabStyle6Adapter extends RecyclerView.Adapter {

    private OnTabSelectListener listener;
    private Context context;
    /**
     * Index into tabItems that is drawn as selected; 0 by default.
     */
    private int selectedPosition = 0;




    private ArrayList tabItems = new ArrayList();


    public TopTabStyle6Adapter(Context context) {

        this.context = context;
    }

    /**
     * data must be non-null, because ArrayList.addAll throws NullPointerException on null.
     */
    public void setData(List data, int selectedPosition) {
        this.tabItems.clear();
        this.tabItems.addAll(data);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
    void bindPosition(TabStyle6ViewHolder viewHolder, int position) {

        // Skips binding when the list is empty. Otherwise position is below getItemCount.
        if(this.tabItems != null && this.tabItems.size() > 0) {


            RankTopResBeanInfo.RandSecondBean tab = (RankTopResBeanInfo.RandSecondBean)this.tabItems.get(position);
            bindTab(tab,viewHolder,position);
        }
    }

    private void bindTab(RankTopResBeanInfo.RandSecondBean tab, TabStyle6ViewHolder viewHolder, int position) {

        if (tab != null) {
            TabStyle6ViewHolder.getNameView(viewHolder).setText(tab.name);
            // Every branch sets the selected state, color, typeface and line visibility, so
            // recycled holders show no leftover highlight.
            if (position == selectedPosition) {
                // setSelected changes the view's selected state, which state-list drawables on the
                // layout can react to.
                TabStyle6ViewHolder.getTypeLayout(viewHolder).setSelected(true);
                TabStyle6ViewHolder.getNameView(viewHolder).setTextColor(context.getResources().getColor(R.color.color_100_6478D3));
                TabStyle6ViewHolder.getNameView(viewHolder).setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                TabStyle6ViewHolder.getTypeLayout(viewHolder).setSelected(false);
                TabStyle6ViewHolder.getNameView(viewHolder).setTextColor(context.getResources().getColor(R.color.color_100_666666));
                TabStyle6ViewHolder.getNameView(viewHolder).setTypeface(Typeface.DEFAULT);
                viewHolder.lineView.setVisibility(View.GONE);
            }

            TabStyle6ViewHolder.getTypeLayout(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is called before selectedPosition changes, so anything reading
                    // the selection inside the callback sees the old index.
                    if(listener != null) {
                        listener.onTabSelect(tab);
                        selectedPosition = position;
                        // Redraws every row so the old tab loses its line and the new tab gains
                        // it.
                        notifyDataSetChanged();
                    }

                }
            });

        }
    }


    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }


    public interface OnTabSelectListener {

        void onTabSelect(RankTopResBeanInfo.RandSecondBean tab);


    }



    @Override
    public int getItemCount() {
        return tabItems.size();
    }



    @NonNull
    @Override
    public TabStyle6ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View viewTop = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_top_left_style6, parent, false);
        return new TabStyle6ViewHolder(viewTop);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindPosition((TabStyle6ViewHolder) viewHolder,i);
    }

    /**
     * Holds the name, the clickable layout and the selection line. bindTab reads lineView directly
     * and the other two through the static accessors.
     */
    class TabStyle6ViewHolder extends RecyclerView.ViewHolder {


        private TextView nameView;
        private RelativeLayout typeLayout;
        private View lineView;


        public TabStyle6ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            typeLayout = itemView.findViewById(R.id.rl_type);
            lineView = itemView.findViewById(R.id.view_line);

        }

        private static RelativeLayout getTypeLayout(TabStyle6ViewHolder tabViewHolder) {
            return tabViewHolder.typeLayout;
        }

        private static TextView getNameView(TabStyle6ViewHolder tabViewHolder) {
            return tabViewHolder.nameView;
        }
    }
}
