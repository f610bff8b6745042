/*
 * Feeds a ListView with a flat list of CatalogItem rows that mixes group titles, folders and
 * files. It keeps the checked and imported flags that drive choosing files for upload.
 * getItemViewType sorts each row into a title, an entry, or an empty placeholder for a title with
 * none of its group after it. getView inflates or reuses the matching layout and passes it to
 * bindSectionTitle or bindItem. The selection methods find items by id, change flags on the stored
 * objects, and then call notifyDataSetChanged so that visible rows rebind.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.util.FileUtils2;

import com.melroro.R;

import java.util.ArrayList;

import app.model2.CatalogItem;

/**
 * 上传书架源文件列表的Adapter
 * 
 */
public class UploadListAdapter extends BaseAdapter
{
    public Context context;
    /**
     * Raw list whose elements every method casts to CatalogItem. setItems refills this same list
     * rather than replacing it.
     */
    public ArrayList items;
    
    /**
     * Finds the first entry with a matching id, marks it checked and refreshes. TextUtils.equals
     * also treats two null ids as equal. With no match there is no change and no refresh.
     */
    public void checkItem(CatalogItem item)
    {
        for (int i=0; i<items.size(); i++)
        {
            CatalogItem tmp = (CatalogItem)items.get(i);
            if (TextUtils.equals(tmp.id,
                                 item.id))
            {
                tmp.checked = true;
                notifyDataSetChanged();
                break;
            }
        }
    }
    
    /**
     * Returns the adapter's own list, not a copy, so edits made through it skip
     * notifyDataSetChanged.
     */
    public ArrayList getItems()
    {
        return items;
    }
    
    /**
     * Checks every selectable entry that is not yet imported and returns how many that is,
     * counting entries that were already checked. Imported entries keep their state.
     */
    public int selectAll()
    {
        int count = 0;
        for (int i=0; i<items.size(); i++)
        {
            CatalogItem item = (CatalogItem)items.get(i);
            if (item.isSelectable())
            {
                if (!item.imported)
                {
                    item.checked = true;
                    count++;
                }
            }
        }
        notifyDataSetChanged();
        return count;
    }
    
    /**
     * Uses the same id lookup as checkItem. The imported flag then makes bindItem show the
     * imported label in place of the checkbox.
     */
    public void markImported(CatalogItem item)
    {
        for (int i=0; i<items.size(); i++)
        {
            CatalogItem tmp = (CatalogItem)items.get(i);
            if (TextUtils.equals(tmp.id,
                                 item.id))
            {
                tmp.imported = true;
                notifyDataSetChanged();
                break;
            }
        }
    }
    
    public UploadListAdapter(Context context)
    {
        this.context = context;
        items = new ArrayList();
    }
    
    public void setItems(ArrayList items)
    {
        // Clears and refills the existing list, so a reference taken from getItems stays current.
        // A null argument leaves the list empty.
        this.items.clear();
        if (null != items)
            this.items.addAll(items);
        notifyDataSetChanged();
    }
    
    /**
     * Folder items get a fixed folder heading. Otherwise, groupMode 2 shows groupLabel unchanged,
     * and any other mode shows groupName in upper case, with an empty name left empty.
     */
    public final void bindSectionTitle(CatalogItem catalog,
                                       TitleHolder titleholder)
    {
        String section = "";
        if (catalog.fileType == 0)
        {
            section = "文件夹";
        }
        else if (catalog.groupMode == 2)
        {
            section = catalog.groupLabel;
        }
        else
        {
            section = catalog.groupName;
            if (!TextUtils.isEmpty(section))
                section = section.toUpperCase();
        }
        TitleHolder.getTitleView(
                titleholder).setText(section);
    }

    /**
     * Row views are reused, so each branch sets the visibility of every part it controls. If one
     * were left out, a recycled row could keep another item's icon, checkbox or label. A null item
     * leaves the text and icons as they were, and only the divider lines get set.
     */
    public void bindItem(
                         CatalogItem item, ItemHolder holder, int position)
    {
        if (null != item)
        {
            if ( !TextUtils.isEmpty(item.name))
            {
                ItemHolder.getTitle(holder).setText(item.name);
            }
            else
            {
                ItemHolder.getTitle(holder).setText("");
            }
            // fileType 0 is a folder: it shows the arrow icon, a folder image with no text, and
            // folderInfo where a size would go. It has no checkbox and no imported label.
            if (item.fileType == 0)
            {
                ItemHolder.getRightIcon(holder).setVisibility(
                        View.VISIBLE);
                ItemHolder.getShortLine(holder).setVisibility(View.VISIBLE);
                ItemHolder.getLongLine(holder).setVisibility(
                        View.INVISIBLE);
                ItemHolder.getTypeIcon(holder).setText("");
                ItemHolder.getTypeIcon(holder).setBackgroundResource(
                        R.drawable.shelf_upload_filedir_icon);
                ItemHolder.getNumView(holder).setText(item.folderInfo);
                ItemHolder.getCheckBox(holder).setVisibility(
                        View.GONE);
                ItemHolder.getImportedView(holder).setVisibility(
                        View.GONE);
            }
            else
            {
                ItemHolder.getShortLine(holder).setVisibility(
                        View.INVISIBLE);
                ItemHolder.getLongLine(holder).setVisibility(View.VISIBLE);
                ItemHolder.getRightIcon(holder).setVisibility(View.GONE);
                // Types 2 and 1 get TXT and EPUB badges. Any other type reuses the EPUB background
                // with its name from CatalogItem.typeName.
                if (item.fileType == 2)
                {
                    ItemHolder.getTypeIcon(holder).setBackgroundResource(
                            R.drawable.shape_hw_book_type_txt);
                    ItemHolder.getTypeIcon(holder).setText("TXT");
                }
                else if (item.fileType == 1)
                {
                    ItemHolder.getTypeIcon(holder).setBackgroundResource(
                            R.drawable.shape_hw_book_type_epub);
                    ItemHolder.getTypeIcon(holder).setText("EPUB");
                }
                else
                {
                    ItemHolder.getTypeIcon(holder).setBackgroundResource(
                            R.drawable.shape_hw_book_type_epub);
                    ItemHolder.getTypeIcon(holder).setText(
                                                   CatalogItem.typeName(item.fileType));
                }
                String size = FileUtils2.formatFileSize(item.size);
                ItemHolder.getNumView(holder).setText(String.valueOf(size));
                // An imported file shows its label in place of the checkbox; otherwise the
                // checkbox mirrors item.checked.
                if (item.imported)
                {
                    ItemHolder.getCheckBox(holder).setVisibility(
                            View.GONE);
                    ItemHolder.getImportedView(holder).setVisibility(
                            View.VISIBLE);
                }
                else
                {
                    ItemHolder.getCheckBox(holder).setVisibility(
                            View.VISIBLE);
                    ItemHolder.getImportedView(holder).setVisibility(
                            View.GONE);
                    ItemHolder.getCheckBox(holder).setChecked(item.checked);
                }
            }
        }
        // Both branches here, and the last-row check after them, make both divider lines
        // invisible, so the line visibility set above never reaches the screen.
        if (position < items.size() - 1
            && getItemViewType(position + 1) == 0)//后面有title
        {
            ItemHolder.getShortLine(holder).setVisibility(View.INVISIBLE);
            ItemHolder.getLongLine(holder).setVisibility(View.INVISIBLE);
        }
        else
        {
            ItemHolder.getShortLine(holder).setVisibility(View.INVISIBLE);
            ItemHolder.getLongLine(holder).setVisibility(View.INVISIBLE);
        }
        if (position == items.size() - 1)
        {
            ItemHolder.getShortLine(holder).setVisibility(View.INVISIBLE);
            ItemHolder.getLongLine(holder).setVisibility(View.INVISIBLE);
        }
        
    }

    @Override
    public int getCount()
    {
        if (null == items)
            return 0;
        return items.size();
    }

    /**
     * The position doubles as the id, so ids change whenever items are added or removed before it.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Type 0 is a title followed directly by an entry of the same group, and 1 is any non-title
     * row. Type 2 is a title that is last, or that is followed by another title or by an entry
     * with a different groupName. Example: [title A, file in A, title B] gives 0, 1, 2.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (((CatalogItem)items.get(position)).isGroupTitle)
        {
            if (position == items.size() - 1) // 倒数第一个
                return 2;
            else if (position < items.size() - 1)
            {
                CatalogItem item = (CatalogItem)items.get(position + 1);
                if (item.isGroupTitle
                    || !item.groupName.equals(
                                ((CatalogItem)items.get(position)).groupName))//后面没有同组的条目
                {
                    return 2;
                }
            }
            return 0;
        }
        else
            return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // ListView passes back a convertView only from the same view type, so its tag holds the
        // holder that this type created.
        if (getItemViewType(position) == 0) //title
        {
            TitleHolder holder = null;
            if (convertView == null)
            {
                convertView = View.inflate(context, R.layout.item_local_title,
                                           null);
                holder = new TitleHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (TitleHolder)convertView.getTag();
            }
            bindSectionTitle((CatalogItem)items.get(position), holder);
        }
        else if (getItemViewType(position) == 1)
        {
            ItemHolder holder = null;
            if (convertView == null)
            {
                convertView = View.inflate(context, R.layout.item_upload, null);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ItemHolder)convertView.getTag();
            }

            bindItem((CatalogItem)items.get(position), holder, position);
        }
        else
        {
            // Type 2 always gets a new blank View and ignores convertView, so a title with no
            // entries shows as an empty row.
            convertView = new View(context);
        }
        return convertView;
    }
    
    /**
     * Must equal the number of values getItemViewType can return, which are 0 to 2.
     */
    @Override
    public int getViewTypeCount()
    {
        return 3;
    }

    /**
     * Positions at or past the end give null instead of throwing.
     */
    @Override
    public CatalogItem getItem(int position)
    {
        if (position < items.size())
            return (CatalogItem)items.get(position);
        else
            return null;
    }

    /**
     * Mirror of checkItem: the first entry with a matching id is unchecked and the list refreshes.
     */
    public void uncheckItem(CatalogItem item)
    {
        for (int i=0; i<items.size(); i++)
        {
            CatalogItem tmp = (CatalogItem)items.get(i);
            if (TextUtils.equals(tmp.id,
                                 item.id))
            {
                tmp.checked = false;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 未导入的全部未选中
     */
    public void uncheckAll()
    {
        // Uses the same filter as selectAll, so imported and unselectable entries keep their
        // checked flag.
        for (int i=0; i<items.size(); i++)
        {
            CatalogItem item = (CatalogItem)items.get(i);
            if (item.isSelectable())
            {
                if (!item.imported)
                {
                    item.checked = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of the non-title entries whose isChecked() is true, in display order.
     */
    public ArrayList getCheckedItems()
    {
        ArrayList s = new ArrayList();
        for (int i=0; i<items.size(); i++)
        {
            CatalogItem item = (CatalogItem)items.get(i);
            if (!item.isGroupTitle && item.isChecked())
            {
                s.add(item);
            }
        }
        return s;
    }
    
    
    /**
     * Matches by name, not id, and removes one non-title entry for each given item. The break
     * matters: after items.remove, continuing the for-each would throw
     * ConcurrentModificationException. Titles stay, so a group emptied here turns its title into
     * the blank type 2 row.
     */
    public void removeItems(ArrayList fsids)
    {
        for (CatalogItem rm : (ArrayList<CatalogItem>) fsids)
        {
            for (Object obj : items)
            {
                CatalogItem tmp = (CatalogItem)obj;
                if ( !tmp.isGroupTitle
                     && tmp.name.equals(rm.name))
                {
                    items.remove(tmp);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Finds a row's child views once, when the layout is inflated. It is then stored as the view's
     * tag, so later binds skip findViewById.
     */
    public static class ItemHolder
    {
        public TextView titleView;
        public TextView numView;
        public TextView typeIcon;
        public CheckBox checkBox;
        public TextView importedView;
        public View longLine;
        public View shortLine;
        public View rightIcon;

        public ItemHolder(View view)
        {
            titleView = (TextView)view.findViewById(
                                              R.id.textview_upload_title);
            numView = (TextView)view.findViewById(R.id.textview_upload_num);
            typeIcon = (TextView)view.findViewById(
                                              R.id.imageview_upload_file_img);
            checkBox = (CheckBox)view.findViewById(
                                              R.id.checkbox_uploadfile_file);
            importedView = (TextView)view.findViewById(R.id.textview_imported);
            longLine = (View)view.findViewById(R.id.line_long);
            shortLine = (View)view.findViewById(R.id.line_short);
            rightIcon = (View)view.findViewById(R.id.file_right_icon);
        }
        
        /**
         * Static accessors used by bindItem; each returns the field set in the constructor.
         */
        public static TextView getTitle(ItemHolder holder)
        {
            return holder.titleView;
        }
        
        public static TextView getImportedView(ItemHolder holder)
        {
            return holder.importedView;
        }
        
        public static View getRightIcon(ItemHolder holder)
        {
            return holder.rightIcon;
        }
        
        public static View getLongLine(ItemHolder holder)
        {
            return holder.longLine;
        }
        
        public static View getShortLine(ItemHolder holder)
        {
            return holder.shortLine;
        }
        
        public static TextView getNumView(ItemHolder holder)
        {
            return holder.numView;
        }
        
        public static TextView getTypeIcon(ItemHolder holder)
        {
            return holder.typeIcon;
        }
        
        public static CheckBox getCheckBox(ItemHolder holder)
        {
            return holder.checkBox;
        }
    }
    
    /**
     * Does the same caching for the title layout, which holds only the heading text.
     */
    public static class TitleHolder
    {
        public TextView titleView;
        
        public TitleHolder(View v)
        {
            this.titleView = (TextView)v.findViewById(R.id.local_title);
        }
        
        public static TextView getTitleView(TitleHolder holder)
        {
            return holder.titleView;
        }
    }
}
