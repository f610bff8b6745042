/*
 * Shows rank tabs with one selected index highlighted. The selected tab's name is bold in one
 * color, and the others are normal weight in another color. setData replaces both the tabs and the
 * selection. Tapping a tab notifies OnTabSelectListener, moves the selection and redraws every row
 * so the highlight follows the tap.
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

public class TopTabAdapter extends RecyclerView.Adapter {

    private OnTabSelectListener listener;
    private Context context;
    /**
     * Index into tabItems that gets the highlight. It is 0 by default and readable through
     * getSelectedPosition.
     */
    private int selectedPosition = 0;




    private ArrayList tabItems = new ArrayList();


    public TopTabAdapter(Context context) {

        this.context = context;
    }



    class TabViewHolder extends RecyclerView.ViewHolder {


        private TextView nameView;
        private RelativeLayout typeLayout;


        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            typeLayout = itemView.findViewById(R.id.rl_type);

        }

        private static RelativeLayout getTypeLayout(TabViewHolder tabViewHolder) {
            return tabViewHolder.typeLayout;
        }

        private static TextView getNameView(TabViewHolder tabViewHolder) {
            return tabViewHolder.nameView;
        }
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view_top = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_top_left, parent, false);
        return new TabViewHolder(view_top);
    }

    public int getSelectedPosition() {
        return selectedPosition;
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

    private void bindTab(RankTopResBeanInfo.RandSecondBean tab, TabViewHolder viewHolder, int position) {


        if (tab != null) {
            TabViewHolder.getNameView(viewHolder).setText(tab.name);


            // Both branches set both the color and the typeface, so a recycled holder never keeps
            // the highlight of its previous position.
            if (position == selectedPosition) {

                TabViewHolder.getNameView(viewHolder).setTextColor(context.getResources().getColor(R.color.color_100_ff8811));
                TabViewHolder.getNameView(viewHolder).setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                TabViewHolder.getNameView(viewHolder).setTextColor(context.getResources().getColor(R.color.color_6a7a8a));
                TabViewHolder.getNameView(viewHolder).setTypeface(Typeface.DEFAULT);
            }

            TabViewHolder.getTypeLayout(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The selection changes only when a listener is registered. The listener runs
                    // before selectedPosition is updated, so getSelectedPosition inside the
                    // callback still returns the old index.
                    if(listener != null) {
                        listener.onTabSelect(tab);
                        selectedPosition = position;
                        // A full redraw is needed to remove the highlight from the old tab as well
                        // as add it to the new one.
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

    void bindPosition(TabViewHolder viewHolder, int position) {

        // Skips binding when the list is empty. Otherwise position comes from RecyclerView and
        // stays below getItemCount.
        if(this.tabItems != null && this.tabItems.size() > 0) {



            RankTopResBeanInfo.RandSecondBean tab = (RankTopResBeanInfo.RandSecondBean)this.tabItems.get(position);

            bindTab(tab,viewHolder,position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindPosition((TabViewHolder) viewHolder,position);

    }
}
