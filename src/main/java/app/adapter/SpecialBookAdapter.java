/*
 * Supplies rows for a ListView of special-pay books, each showing cover, name, author and intro
 * from a SpecialPayBean.SpecialBook. getView inflates a layout once per recycled row, caches the
 * child views in a tag-stored holder and fills them from the book at that position. The cover is
 * loaded through GlideImageLoader with the context cast to Activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormedex.bean.SpecialPayBean;
import com.melroro.R;

import app.util.GlideImageLoader;
import app.util2.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SpecialBookAdapter extends BaseAdapter {

    public Context context;
    public List<SpecialPayBean.SpecialBook> books;

    public SpecialBookAdapter(Context context, List<SpecialPayBean.SpecialBook> books) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getItem need no null checks.
        if (books != null) {
            this.books = books;
        } else {
            this.books = new ArrayList<>();
        }

    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is replaced in both branches below.
        SpecialBookViewHolder viewholder = new SpecialBookViewHolder();

        // A recycled convertView already carries its holder in the tag, so lookups happen only on
        // first inflation.
        if (convertView == null) {
            viewholder = new SpecialBookViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_bookstoretop2, null);
            viewholder.coverView = convertView.findViewById(R.id.imageview_book_icon);
            viewholder.nameView = convertView.findViewById(R.id.textview_book_name);
            viewholder.authorView = convertView.findViewById(R.id.textview_book_author);
            viewholder.contentView = convertView.findViewById(R.id.textview_book_content);
            convertView.setTag(viewholder);
        } else {
            viewholder = (SpecialBookViewHolder) convertView.getTag();
        }

        SpecialPayBean.SpecialBook item = null;
        if (books != null && position < books.size()) {
            item = books.get(position);
        }

        // A missing item leaves a recycled row showing the previous book's data.
        if (item != null) {
            // The constructor's context must be an Activity, or this cast throws.
            GlideImageLoader.getInstance().loadImageActivity((Activity) context, viewholder.coverView, item.coverWap);
            viewholder.authorView.setText(item.author);
            viewholder.nameView.setText(item.bookName);
            viewholder.contentView.setText(StringUtils2.formatText(item.introduction));
        }

        return convertView;
    }

    public class SpecialBookViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView authorView;
        public TextView contentView;
    }
}
