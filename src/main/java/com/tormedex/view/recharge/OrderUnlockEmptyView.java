/*
 * Shows the placeholder for an unlock screen with no tasks, whose one button asks the hosting
 * SingleOrderActivity to open the book store.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.recharge.order.SingleOrderActivity;
import com.melroro.R;

public class OrderUnlockEmptyView extends RelativeLayout {

    public TextView bookStoreButton;

    public OrderUnlockEmptyView(Context context) {
        this(context, null);
    }

    public OrderUnlockEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);

    }

    /**
     * The button handler casts the context, so this view must be created inside a
     * SingleOrderActivity, or a click throws ClassCastException.
     */
    public final void initView( Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_order_unlock_empty, this, true);
        bookStoreButton = findViewById(R.id.textView_bookStore);
        bookStoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SingleOrderActivity) getContext()).gotoBookStore();
            }
        });

    }
}
