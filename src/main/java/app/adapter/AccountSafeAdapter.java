/*
 * Backs an account-security list in which each row shows one linked social login. getView inflates
 * or reuses a row, builds or recovers an AccountSafeHolder, and hands the item at that position to
 * bindAccountItem. bindAccountItem picks the row's title and icon from the login-way code of the
 * item's key. It then shows either a bind button or a bound label, depending on whether the item
 * has an id. AdStyleUtils style checks choose the row layout and icon treatment, style 2 restyles
 * the button and text colours once per inflated row, and setItems fills the backing list and
 * refreshes the view.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.DensityUtil;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.utils.LoginWayUtils;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户安全列表
 */

public class AccountSafeAdapter extends BaseAdapter {

    /**
     * Used for inflation, dp conversion and colour lookup, including by the inner holder class.
     */
    private Activity activity;
    /**
     * Raw list that only setItems fills; getView casts each element to AccountInfoBean.
     */
    private List items;

    public AccountSafeAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList();
    }


    /**
     * bindAccountItem
     *
     * @param item        AccountInfoBean AccountInfoBean
     * @param holder      AccountSafeHolder
     * @param positionTag int
     */
    public void bindAccountItem(AccountOperateBeanInfo.AccountInfoBean item, AccountSafeHolder holder, int positionTag) {
        // A null item returns without touching any of the holder's views.
        if (item == null) {
            return;
        }

        // All binding, including the bound state below, happens only when the item has a non-empty
        // key; an empty key leaves every view unchanged.
        if (!TextUtils.isEmpty(item.key)) {
            // Login-way code 17 takes the Google branch, 18 the Facebook branch and 27 the Line
            // branch; any other code leaves title and icon untouched while the bind state below is
            // still applied.
            if (LoginWayUtils.getLoginWayCode(item.key) == 17) {
                holder.title.setText("Google账号");
                // Here and in the Facebook and Line branches, style 3 uses a plain icon, while
                // other styles use a selector image padded by 6 dp on each side over a circular
                // background drawable.
                if (AdStyleUtils.isStyle3()) {
                    holder.icon.setImageResource(R.drawable.ic_google3);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_google_selector);
                    int googleWidth = DensityUtil.dp2px(activity, 6);
                    holder.icon.setPadding(googleWidth, googleWidth, googleWidth, googleWidth);
                    holder.icon.setBackgroundResource(R.drawable.ic_newstyle_circlr_google);

                }

            } else if (LoginWayUtils.getLoginWayCode(item.key) == 18) {
                holder.title.setText("Facebook账号");
                if (AdStyleUtils.isStyle3()) {
                    holder.icon.setImageResource(R.drawable.ic_fb3);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_facebook_selector);
                    int facebookWidth = DensityUtil.dp2px(activity, 6);
                    holder.icon.setPadding(facebookWidth, facebookWidth, facebookWidth, facebookWidth);
                    holder.icon.setBackgroundResource(R.drawable.ic_newstyle_circlr_qq);
                }
            } else if (LoginWayUtils.getLoginWayCode(item.key) == 27) {
                holder.title.setText("Line账号");
                if (AdStyleUtils.isStyle3()) {
                    holder.icon.setImageResource(R.drawable.ic_line3);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_line_hint);
                    int lineWidth = DensityUtil.dp2px(activity, 6);
                    holder.icon.setPadding(lineWidth, lineWidth, lineWidth, lineWidth);
                    holder.icon.setBackgroundResource(R.drawable.ic_newstyle_circlr_line);
                }
            }
            //判断账号是否被绑定
            if (!TextUtils.isEmpty(item.id)) {
                // With a non-empty id the bind button is removed from layout and the label shown;
                // the label text changes only when a nickname is present.
                holder.bindButton.setVisibility(View.GONE);
                holder.bindedText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.nickname)) {
                    holder.bindedText.setText(item.nickname);
                }
            } else {
                // With no id the label is removed and the bind button shown instead.
                holder.bindedText.setVisibility(View.GONE);
                holder.bindButton.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountSafeHolder accountSafeHolder;

        // A row is inflated only when no view is offered for reuse; the layout depends on style 3,
        // and the holder kept in the tag lets a reused row skip the id lookups.
        if (null == convertView) {
            if (AdStyleUtils.isStyle3()) {
                convertView = View.inflate(activity, R.layout.item_account_safe3, null);
            } else {
                convertView = View.inflate(activity, R.layout.item_account_safe, null);
            }
            accountSafeHolder = new AccountSafeHolder(convertView);
            convertView.setTag(accountSafeHolder);
        } else {
            accountSafeHolder = (AccountSafeHolder) convertView.getTag();
        }

        // Throws ClassCastException for any other element type, though setItems already casts on
        // insert.
        AccountOperateBeanInfo.AccountInfoBean item = (AccountOperateBeanInfo.AccountInfoBean) items.get(position);
        bindAccountItem(item, accountSafeHolder, position);

        return convertView;
    }

    /**
     * setItems
     *
     * @param list AccountInfoBean
     * @param tag  boolean
     */
    public void setItems(List list, boolean tag) {
        // tag true replaces the current rows and false appends: with rows [a, b], setItems([c],
        // true) leaves [c] while setItems([c], false) leaves [a, b, c].
        if (tag) {
            items.clear();
        }
        // A null or empty list adds nothing but still triggers a refresh, so setItems(null, true)
        // empties the list.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                items.add((AccountOperateBeanInfo.AccountInfoBean) list.get(i));
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Inner, non-static class so it can reach the adapter's activity for dp conversion and
     * colours.
     */
    public class AccountSafeHolder {
        public TextView title;

        public TextView bindedText;
        public ImageView icon;

        public Button bindButton;

        /**
         * 构造
         *
         * @param view View
         */
        public AccountSafeHolder(View view) {
            // The same ids are looked up whichever row layout getView inflated.
            title = view.findViewById(R.id.textview_title);
            bindedText = view.findViewById(R.id.button_binded);
            icon = view.findViewById(R.id.imageview_icon);
            bindButton = view.findViewById(R.id.button_bind_social_acount);
            // Style 2 resizes the bind button to 50 by 21 dp and recolours it and both texts; the
            // layout-params cast requires the button's parent to be a LinearLayout.
            if (AdStyleUtils.isStyle2()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bindButton.getLayoutParams();
                layoutParams.width = DensityUtil.dp2px(activity, 50);
                layoutParams.height = DensityUtil.dp2px(activity, 21);
                bindButton.setLayoutParams(layoutParams);
                bindButton.setBackgroundResource(R.drawable.selector_now_chongzhi_unvip);
                title.setTextColor(activity.getResources().getColor(R.color.color_3a4a5a));
                bindedText.setTextColor(activity.getResources().getColor(R.color.color_3a4a5a));
                bindButton.setTextColor(activity.getResources().getColor(R.color.color_100_ffffff));
            }
        }
    }

}
