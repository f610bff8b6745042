/*
 * Single-cover card style with title, description, author, one cover and a corner mark, sized by
 * getCoverHeight(1) to 126dp tall.
 */
package com.tormedex.view.reader.pagecenterrcm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melroro.R;

public class ReaderCenterRcmImplStyle1 extends ReaderCenterRcmBaseView {
    public ReaderCenterRcmImplStyle1(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        this.setBackgroundResource(R.drawable.shape_rcm_bkg_cornor4);
        this.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getCoverHeight(1)));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout as children and returns this, so layout
        // and this find the same views.
        View layout = inflater.inflate(R.layout.view_reader_pagecenter_rcm_style1, this);
        titleView = layout.findViewById(R.id.bookName);
        bookDescView = layout.findViewById(R.id.bookDesc);
        authorView = layout.findViewById(R.id.authorName);
        coverView1 = layout.findViewById(R.id.imageView1);
        markView = layout.findViewById(R.id.tv_corner_rate);
        markLayout = layout.findViewById(R.id.rlMark);
    }


}
