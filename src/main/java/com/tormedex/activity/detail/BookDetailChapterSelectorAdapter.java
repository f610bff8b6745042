package com.tormedex.activity.detail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melroro.R;
import com.tormedex.bean.BookInfoResBeanInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;

/**
 * The chapter blocks of a book's catalog (such as "1-50"), one row each; the chosen block stands
 * out in the accent colour.
 */
public class BookDetailChapterSelectorAdapter extends BaseAdapter {
    public final Context context;
    public final List<BookInfoResBeanInfo.BlockBean> blocks = new ArrayList<>();
    /**
     * -1 means no block is chosen, so every row keeps the plain colour.
     */
    public int checked = -1;

    public BookDetailChapterSelectorAdapter(Context context) {
        this.context = context;
    }

    public void resetData(List<BookInfoResBeanInfo.BlockBean> data) {
        blocks.clear();
        if (data != null) {
            blocks.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A position outside the list highlights nothing.
     */
    public void setChecked(int position) {
        checked = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return blocks.size();
    }

    @Override
    public BookInfoResBeanInfo.BlockBean getItem(int position) {
        return blocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are taken only when they are TextViews; colour and text are set on every
        // bind so a reused row drops its old highlight.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 14dp on every side, converted for the screen's density.
        int padding = DensityUtil.dip2px(context, 14);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getItem(position).tips);
        textView.setTextColor(ContextCompat.getColor(context, position == checked ? R.color.color_100_FF4439 : R.color.color_100_333333));
        return textView;
    }
}
