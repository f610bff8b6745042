/*
 * Compact card style that binds only the title and one cover and is 194dp tall from
 * getCoverHeight(2); the description, author and mark fields stay null, so handleViewStyle skips
 * them.
 */
package com.tormedex.view.reader.pagecenterrcm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melroro.R;

public class ReaderCenterRcmImplStyle2 extends ReaderCenterRcmBaseView {

    public ReaderCenterRcmImplStyle2(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        this.setBackgroundResource(R.drawable.shape_rcm_bkg_cornor4);
        this.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getCoverHeight(2)));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_reader_pagecenter_rcm_style2, this, true);
        titleView = findViewById(R.id.bookName);
        coverView1 = findViewById(R.id.imageView1);
    }

}
