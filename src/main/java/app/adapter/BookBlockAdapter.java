/*
 * Lists the books of a special block, one row per BookInfoBySpecialBlock showing cover, name,
 * author and a formatted introduction. The constructor's list backs the adapter directly, and
 * getView reuses rows through a holder stored in each view's tag.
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

import app.util.GlideImageLoader;
import app.util2.StringUtils2;

import com.tormedex.bean.BookInfoBySpecialBlock;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

public class BookBlockAdapter extends BaseAdapter {

    /**
     * Must be an Activity, because getView casts it for the image loader.
     */
    private Context context;
    private List blocks;


    /**
     * BookBlockAdapter
     *
     * @param context  Context
     * @param blocks   BookInfoBySpecialBlock 专题包含书籍信息
     */
    public BookBlockAdapter(Context context, List blocks) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear after
        // notifyDataSetChanged; null becomes an empty list, so getCount returns zero.
        if (blocks != null) {
            this.blocks = blocks;
        } else {
            this.blocks = new ArrayList<BookInfoBySpecialBlock>();
        }
    }

    @Override
    public int getCount() {
        return blocks.size();
    }

    @Override
    public Object getItem(int position) {
        return blocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Throws ClassCastException if the list holds any other type.
        BookInfoBySpecialBlock item = (BookInfoBySpecialBlock) blocks.get(position);
        BookBlockHolder holder;
        // Views are looked up only for a newly inflated row; a reused row takes its holder from
        // the tag.
        if (null == convertView) {

            convertView = inflater.inflate(R.layout.item_bookstoretop2, null);
            holder = new BookBlockHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.imageview_book_icon);
            holder.name = (TextView) convertView.findViewById(R.id.textview_book_name);
            holder.author = (TextView) convertView.findViewById(R.id.textview_book_author);
            holder.content = (TextView) convertView.findViewById(R.id.textview_book_content);
            convertView.setTag(holder);
        } else {
            holder = (BookBlockHolder) convertView.getTag();
        }

        // Each bind reloads the cover and rewrites all three texts, so a reused row keeps nothing
        // from its previous book.
        GlideImageLoader.getInstance().loadImageActivity((Activity) context, holder.cover, item.getCoverWap());
        holder.author.setText(item.getAuthor());
        holder.name.setText(item.getBookName());
        holder.content.setText(StringUtils2.formatIntroduction(item.getIntroduction()));

        return convertView;
    }

    /**
     * 列表项视图缓存
     */
    private class BookBlockHolder {
        private ImageView cover;
        private TextView name;
        private TextView author;
        private TextView content;
    }


}
