/*
 * Three-cover card style with title, description and author, 136dp tall from getCoverHeight(3) and
 * pushed down by a 10dp top margin.
 */
package com.tormedex.view.reader.pagecenterrcm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util.DensityUtil;

import com.melroro.R;

public class ReaderCenterRcmImplStyle3 extends ReaderCenterRcmBaseView {

    public ReaderCenterRcmImplStyle3(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        this.setBackgroundResource(R.drawable.shape_rcm_bkg_cornor4);
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getCoverHeight(3));
        relativeLayout.topMargin = DensityUtil.dip2px(getContext(), 10);
        this.setLayoutParams(relativeLayout);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_reader_pagecenter_rcm_style3, this);
        titleView = findViewById(R.id.bookName);
        bookDescView = findViewById(R.id.bookDesc);
        authorView = findViewById(R.id.authorName);
        coverView1 = findViewById(R.id.imageView1);
        // Of the three styles, only this one sets coverView2 and coverView3, so it is the only one
        // where handleViewStyle can show three covers when given three or more URLs.
        coverView2 = findViewById(R.id.imageView2);
        coverView3 = findViewById(R.id.imageView3);

    }
}
