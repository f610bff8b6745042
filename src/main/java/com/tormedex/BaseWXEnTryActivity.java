/*
 * Abstract activity base that fixes the tag name as "WXEntryActivity" and leaves the listener,
 * view and data hooks empty.
 */
package com.tormedex;

import com.iss.app.IssActivity;

public abstract class BaseWXEnTryActivity extends IssActivity {

    @Override
    public String getTagName() {
        return "WXEntryActivity";
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


}
