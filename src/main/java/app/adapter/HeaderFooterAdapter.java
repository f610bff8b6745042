/*
 * Wraps another RecyclerView adapter so that fixed header views come before its rows and footer
 * views come after them, all in one list. Each added view is stored under a new view type number,
 * and getItemViewType maps a position to that type. onCreateViewHolder then looks the view back up
 * by its type. Inner rows are created and bound by the wrapped adapter, at the position minus the
 * header count. Every add and remove ends with a full notifyDataSetChanged.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import collection.ViewList;

public class HeaderFooterAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Counters are shared by all instances, so each header or footer gets a type number that
     * differs from every earlier one from the same counter. Headers count up from the first value
     * and footers from the second.
     */
    public static int nextHeaderType = 10000000;
    public static int nextFooterType = 20000000;
    public Context context;
    public RecyclerView.Adapter innerAdapter; //原始列表Adapter
    public ViewList headers = new ViewList();
    public ViewList footers = new ViewList();

    public HeaderFooterAdapter(Context context,
                               RecyclerView.Adapter adapter)
    {
        this.context = context;
        innerAdapter = adapter;
    }

    public int getHeaderCount()
    {
        return headers.size();
    }

    /**
     * RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is what lets a header or
     * footer view be wrapped as it is. Nothing binds it later.
     */
    public final RecyclerView.ViewHolder createStaticHolder(View view)
    {
        return new RecyclerView.ViewHolder(view)
        {
            //空内部类，仅仅为了方便使用
        };
    }

    public int getInnerItemCount()
    {
        return innerAdapter.getItemCount();
    }

    public boolean isFooterPosition(int position)
    {
        // Assumes the position lies within getItemCount; anything at or past the header count plus
        // the inner count is treated as a footer.
        return (position >= (getHeaderCount() + getInnerItemCount()));
    }

    public boolean isHeaderViewType(int viewtype)
    {
        return (headers.indexOfKey(viewtype) >= 0);
    }

    public boolean isFooterViewType(int viewtype)
    {
        return (footers.indexOfKey(viewtype) >= 0);
    }

    public boolean isHeaderPosition(int position)
    {
        return (position < getHeaderCount());
    }

    /**
     * Example: 2 headers, 5 inner rows and 1 footer give 8 positions. Positions 0 to 1 are
     * headers, 2 to 6 are inner rows and 7 is the footer.
     */
    @Override
    public int getItemCount()
    {
        return (getHeaderCount() +
                getInnerItemCount() +
                getFooterCount());
    }

    @Override
    public int getItemViewType(int position)
    {
        if (isHeaderPosition(position))
        {
            // Headers fill positions 0 to count-1, so the position is also the header's index.
            return headers.keyAt(position);
        }
        else if (isFooterPosition(position))
        {
            // In the example above, position 7 gives footer index 7 - 2 - 5 = 0.
            return footers.keyAt(
                        position - getHeaderCount() - getInnerItemCount());
        }
        else
        {
            // In the same example, position 4 reaches the inner adapter as its position 2.
            return innerAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    public int getFooterCount()
    {
        return footers.size();
    }

    public void clearHeaders()
    {
        headers.clear();
        notifyDataSetChanged();
    }

    public void removeFooter(View v)
    {
        // Looks the entry up by the view itself. A view that is not present leaves the list and
        // the display unchanged.
        int i = footers.indexOfValue(v);
        if (i < 0)
            return;
        footers.removeAt(i);
        notifyDataSetChanged();
    }

    public void removeHeader(View v)
    {
        int i = headers.indexOfValue(v);
        if (i < 0)
            return;
        headers.removeAt(i);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position)
    {
        // Header and footer views are already complete, so they skip binding.
        if (isHeaderPosition(position)
            || isFooterPosition(position))
        {
            return;
        }
        int adjPosition = position - getHeaderCount();
        // The form with payloads: a vlayout DelegateAdapter binds its items only in that one.
        innerAdapter.onBindViewHolder(holder, adjPosition, java.util.Collections.emptyList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType)
    {
        // Types issued by addHeader or addFooter are keys in the matching list; any other type
        // belongs to the inner adapter.
        if (isHeaderViewType(viewType)) //header item
        {
            int index = headers.indexOfKey(viewType);
            return createStaticHolder((View) headers.valueAt(index));
        }
        else if (isFooterViewType(viewType)) //footer item
        {
            int index = footers.indexOfKey(viewType);
            return createStaticHolder((View) footers.valueAt(index));
        }
        else //不是header or footer外面的数据 item
        {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    public void addHeader(View v)
    {
        // Uses the next type number, then refreshes everything, since every later position shifts
        // by one.
        headers.put(nextHeaderType++, v);
        notifyDataSetChanged();
    }

    public void addFooter(View v)
    {
        footers.put(nextFooterType++, v);
        notifyDataSetChanged();
    }
}
