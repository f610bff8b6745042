/*
 * Shows BookSimpleBean rows drawn by BookListItemView and sends exposure events (code "1") and
 * click events (code "2") to StatisticsManager. Each bind reports an exposure right away when
 * exposureEnabled is true. It also registers a per-holder ExposureListener, so a later
 * setExposureEnabled(true) re-reports every bound row. onViewRecycled and setData remove these
 * listeners. Source fields from the constructor and from setData go into every event. A non-null
 * rankTopBean replaces the dynamic source id and name.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;
import app.util.ListUtils;

import app.tracking.StatisticsManager;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.view.BookListItemView;

import java.util.ArrayList;
import java.util.List;

public class   BookSimpleAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList items;
    private boolean compact;

    /** 统计 */
    private String  sourceTag = "";
    /**
     * sourceName, sourceId and pageIndex are overwritten on each setData and used by every event
     * logged afterwards.
     */
    private String  sourceName = "";
    private String  sourceId;
    private int pageIndex;
    /**
     * When non-null, its id and name replace sourceTag and the fixed Chinese label as the dynamic
     * source of each event.
     */
    private RankTopResBeanInfo.RandTopBean rankTopBean;
    /**
     * Gates every reportStatistics call, including the one made on click.
     */
    private boolean exposureEnabled;
    /**
     * Holds one entry per bound holder; setData clears it.
     */
    private ArrayList<ExposureListener> exposureListeners = new ArrayList<>();

    private OnItemClickListener onItemClickListener;




    public void addExposureListener(ExposureListener listener) {

        exposureListeners.add(listener);
    }

    /**
     * Returns early when exposure is off or the item is null. Otherwise it logs the given event
     * code with the row position as a string, for example position 4 becomes "4".
     */
    private void reportStatistics(BookSimpleBean item,String position,String event_code) {


        if(!exposureEnabled) {
            return;
        }
        if(item == null) {
            return;
        }

        String sourceIdDynamic = sourceTag;
        String sourceNameDynamic = "终章推荐更多";

        if(rankTopBean != null) {
            sourceIdDynamic = rankTopBean.id;
            sourceNameDynamic = rankTopBean.name;
        }



        StatisticsManager.getInstance().logBookEvent(sourceTag,
                event_code,
                sourceIdDynamic,
                sourceNameDynamic,
                "0",
                sourceName,
                sourceId,
                "" + pageIndex,
                item.bookId,
                item.bookName,
                position,
                "3",
                DateUtils.currentTimestamp());
    }


    public interface OnItemClickListener {



        void onItemClick(View v, BookSimpleBean bookSimpleBean, int position);

    }
    public interface ExposureListener {
        void onExposure(boolean exposureEnabled);
    }



    public BookSimpleAdapter(Activity activity, boolean compact, RankTopResBeanInfo.RandTopBean rankTopBean, boolean exposureEnabled, String sourceTag) {
        this.activity = activity;
        this.compact = compact;
        items = new ArrayList<>();
        this.rankTopBean = rankTopBean;
        this.sourceTag = sourceTag;
        this.exposureEnabled = exposureEnabled;
    }

    public void setData(List items,boolean clear,String sourceName,String sourceId,int pageIndex) {
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.pageIndex = pageIndex;

        if(clear) {
            this.items.clear();
        }

            // Runs even when clear is false. Rows already bound stop receiving setExposureEnabled
            // callbacks until the notifyDataSetChanged below rebinds them and they register again.
            this.exposureListeners.clear();



        if(items != null) {
            if(items.size() > 0) {
                this.items.addAll(items);
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Rows are built in code rather than inflated, and the compact flag is given to the view
        // here and again at each bind.
        BookListItemView itemLayout = new BookListItemView(activity,compact);

        return new BookItemViewHolder(itemLayout);
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Dropping the recycled holder's listener keeps off-screen rows from reporting when
        // exposure is re-enabled.
        exposureListeners.remove(((BookItemViewHolder) holder).exposureListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        BookSimpleBean item = (BookSimpleBean)items.get(position);
        // The click listener reads this tag through v.getTag() to get the clicked bean.
        holder.itemView.setTag(item);
        ((BookItemViewHolder) holder).bindData(item,position,this.compact);

    }

    public class BookItemViewHolder extends RecyclerView.ViewHolder {


        BookListItemView bookItemView;
        ExposureListener exposureListener;

        public BookItemViewHolder(View itemView) {
            super(itemView);

            this.bookItemView = (BookListItemView) itemView;
        }

        public void bindData(BookSimpleBean bookSimpleBean, int position,boolean compactMode) {
            if(bookSimpleBean != null) {

                bookItemView.bindBookView(bookSimpleBean,position,compactMode);
                // The click listener is replaced on each bind. The click event is logged only when
                // an item listener is set.
                bookItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (onItemClickListener != null) {
                           onItemClickListener.onItemClick(v, (BookSimpleBean) v.getTag(),position);

                            reportStatistics(bookSimpleBean,""+position,"2");
                        }



                    }
                });



                // Runs on every bind, so a row scrolled back into view reports its exposure again.
                if(exposureEnabled) {
                    BookSimpleAdapter.this.reportStatistics(bookSimpleBean,""+position,"1");
                }



               // Removes the listener from this holder's previous bind before adding a new one, so
               // a rebound holder never reports its old item.
               exposureListeners.remove(exposureListener);
               exposureListener = new ExposureListener() {
                    @Override
                    public void onExposure(boolean exposureEnabled) {

                        if(exposureEnabled) {
                           reportStatistics(bookSimpleBean,""+position,"1");
                        }


                    }
                };
               addExposureListener(exposureListener);
            }
        }
    }


    /**
     * Stores the flag and calls each registered listener. Enabling re-sends exposure for every
     * bound row, while disabling sends nothing because the listeners ignore false.
     */
    public void setExposureEnabled(boolean enabled) {
        this.exposureEnabled = enabled;


        if(!ListUtils.isEmpty(exposureListeners)){
            for(ExposureListener exposureListener:exposureListeners) {
                exposureListener.onExposure(enabled);
            }
        }
    }


}
