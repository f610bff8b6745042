package freeArea.adapter;

import android.content.Context;

import app.presenter.StoreChannelPresenter;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

/**
 * Appends a title cell followed by a vertical-book grid for one template. Every section uses the
 * builder's context, presenter and type.
 */
public class SimpleSectionBuilder {

    public Context context;
    public StoreChannelPresenter presenter;
    public int type;

    public SimpleSectionBuilder(Context context, StoreChannelPresenter presenter, int type) {
        this.context = context;
        this.presenter = presenter;
        this.type = type;
    }

    public void buildSections(List sections, TempletInfo templetInfo) {
        sections.add(new MoreTitleAdapter(context, templetInfo, presenter));

        // templetInfo must be non-null, because SingleVAdapter reads temple.items in its
        // constructor. The arguments are a 0 top margin, no divider, span count 5, and type as
        // position.
        SingleVAdapter adapter = new SingleVAdapter(context, presenter, templetInfo, 0, false, 5, type);
        sections.add(adapter);
    }
}
