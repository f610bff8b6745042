/*
 * Builds a flat list of coupon rows for a recharge coupon picker from a map of usable and unusable
 * coupons, then renders them with different row views per type. The constructor runs buildItems
 * once, and each CouponItem's type doubles as its RecyclerView view type. onCreateViewHolder picks
 * the view, and CouponViewHolder.bind forwards the item to the matching view. Selection clicks go
 * to the CouponSelectView callback, which is passed to the coupon views.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.CouponBean;
import com.tormedex.view.recharge.RechargeCouponItemTitleView;
import com.tormedex.view.recharge.RechargeCouponItemView;
import com.tormedex.view.recharge.RechargeNoCouponItemView;
import com.melroro.R;

import app.presenter.view.CouponSelectView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponAdapter extends RecyclerView.Adapter {



    public CouponSelectView callback;
    public Context context;
    public List<CouponItem> items = new ArrayList<>();


    /**
     * adapterInfo must not be null and is read under the keys "use" and "nouse"; id is the
     * currently selected coupon id, empty meaning none.
     */
    public CouponAdapter(Context context,Map<String,List<CouponBean>> adapterInfo,String id, CouponSelectView callback) {
        this.context = context;
        this.callback = callback;
        buildItems(adapterInfo,id);
    }

    public void bindItem(CouponViewHolder viewholder, int position) {
        if (position < items.size()) {
            CouponItem item = items.get(position);
            if (item != null) {
                viewholder.bind(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1–4 map to the row views in onCreateViewHolder.
        return items.get(position).type;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type outside 1–4 leaves holder null and returns it as is.
        CouponViewHolder holder = null;
        if (viewType == 2) {
            holder = new CouponViewHolder(new RechargeNoCouponItemView(context, callback));
        } else if (viewType == 4) {
            holder = new CouponViewHolder(new RechargeCouponItemView(context, callback));
        }else if(viewType==3){
            holder = new CouponViewHolder(new RechargeCouponItemTitleView(context));
        }else if(viewType==1) {
            holder = new CouponViewHolder(new RechargeCouponItemView(context, callback));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CouponViewHolder) holder,position);
    }

   /**
    * Out-of-range positions report true; in-range rows return their enabled flag, which is false
    * for the title row and the first unusable coupon.
    */
   public boolean isSelectable(int position){
       if (items != null && position < items.size()) {
           CouponItem item = items.get(position);
           return item.enabled;
       }
       return true;
   }



    /**
     * Row order example: "use" has A and B, with B.id equal to id, and "nouse" has C and D.
     * Result: A(1, unselected), B(1, selected), no-coupon(2, unselected since id is non-empty),
     * title(3), C(4, disabled), D(4).
     */
    public final void buildItems( Map<String,List<CouponBean>> adapterInfo,String id){
        List<CouponBean> useCouponList = adapterInfo.get("use");
        List<CouponBean> nouseCouponList = adapterInfo.get("nouse");
        if (useCouponList != null && useCouponList.size() > 0) {
            for (CouponBean couponBean : useCouponList) {
                CouponItem couponItem = null;
                if (couponBean != null) {
                    couponItem = new CouponItem();
                    couponItem.type = 1;
                    couponItem.coupon = couponBean;
                    //选中 优惠劵 设置
                    if (couponBean.id.equals(id)) {
                        couponItem.selected = true;
                    } else {
                        couponItem.selected = false;
                    }
                    items.add(couponItem);
                }
            }

            // The "don't use a coupon" row exists only when there are usable coupons. It is
            // preselected when no coupon id is given.
            CouponItem couponItem = new CouponItem();
            couponItem.type = 2;
            if (!TextUtils.isEmpty(id)) {
                couponItem.selected = false;
            }else{
                couponItem.selected = true;
            }
            couponItem.title = context.getString(R.string.str_nouse_coupon);
            items.add(couponItem);
        }



        // The disabled section title for unusable coupons is added even when both lists are empty.
        CouponItem couponItem = new CouponItem();
        couponItem.type = 3;
        couponItem.selected = false;
        couponItem.enabled =false;
        couponItem.title = context.getString(R.string.str_nouse_coupon2);
        items.add(couponItem);


        if (nouseCouponList != null && nouseCouponList.size() > 0) {
            for(int i=0;i<nouseCouponList.size();i++){
                CouponBean couponBean = nouseCouponList.get(i);
                CouponItem couponItem2 = null;
                if (couponBean != null) {
                    couponItem2 = new CouponItem();
                    couponItem2.type = 4;
                    couponItem2.coupon = couponBean;
                    // Only index 0 of the unusable list is marked disabled; later entries keep the
                    // default enabled=true.
                    if (i==0) {
                        couponItem2.enabled = false;
                    }
                    couponItem2.selected = false;
                    items.add(couponItem2);
                }
            }

        }
    }



    public class CouponItem {

        public String title;
        public boolean selected;
        public CouponBean coupon;
        public int type;//1 可使用的 2，不使用优惠券 3，不可使用标题 4，不可以使用的
        public boolean enabled=true;
    }


    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public RechargeCouponItemView couponView;
        public RechargeNoCouponItemView noCouponView;

        /**
         * Only coupon and no-coupon views are kept. A title view leaves both fields null, so bind
         * draws nothing extra for type 3.
         */
        public CouponViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                if (itemView instanceof RechargeCouponItemView) {
                    couponView = (RechargeCouponItemView) itemView;
                } else if (itemView instanceof RechargeNoCouponItemView) {
                    noCouponView = (RechargeNoCouponItemView) itemView;
                }
            }
        }

        /**
         * Types 1 and 4 share RechargeCouponItemView and type 2 uses RechargeNoCouponItemView. Any
         * other type, including the title, is left as built.
         */
        public void bind(CouponItem item) {
            switch (item.type) {
                case 1:
                case 4:
                    if (couponView != null) {
                        couponView.bindCoupon(item);
                    }
                    break;
                case 2:
                    if (noCouponView != null) {
                        noCouponView.bindCoupon(item);
                    }
                    break;
                default:

                    break;
            }

        }
    }

}
