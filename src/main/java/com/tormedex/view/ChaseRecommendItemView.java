/*
 * Shows a recommendation section made of a title, a "more" link and up to three
 * ChaseRecommendBookItemView slots. The constructor inflates the layout, hides all three slots and
 * wires the "more" click. bindData shows or hides the whole section, sets the texts, decides
 * whether "more" is visible and binds the slots in order. setPresenter must be called before
 * bindData, because bindData hands the presenter to every slot it binds and the "more" click calls
 * it.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter.ChaseRecommendView;

import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.melroro.R;

/**
 * ChaseRecommendItemView
 */
public class ChaseRecommendItemView extends LinearLayout {

    public TextView titleText;

    public TextView moreText;

    public ChaseRecommendBookItemView firstBookView;

    public ChaseRecommendBookItemView secondBookView;

    public ChaseRecommendBookItemView thirdBookView;

    public ChaseRecommendView presenter;

    /**
     * Holds the last non-empty recommendation bound. It is not updated when bindData hides the
     * section, so a later "more" click still refers to the earlier one.
     */
    public ChaseRecommendBeanInfo.ChaseRecommendBean recommendBean;

    /**
     * 构造方法
     *
     * @param context context
     */
    public ChaseRecommendItemView(Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context     context
     * @param attributeSet attributeSet
     */
    public ChaseRecommendItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * 构造方法
     *
     * @param context     context
     * @param attributeSet attributeSet
     * @param defStyle     defStyle
     */
    public ChaseRecommendItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews(attributeSet);
        // Slots stay GONE until bindData decides how many to show.
        hideBookViews();
        initClickListener();
    }

    /**
     * bindData数据
     *
     * @param recommendBean recommendBean
     */
    public void bindData(ChaseRecommendBeanInfo.ChaseRecommendBean recommendBean) {
        // A null recommendation changes nothing and keeps the current content and visibility.
        if (recommendBean != null) {
            // An empty or null book list hides the whole section and leaves the stored state as it
            // was.
            if (recommendBean.simpleBeans == null || recommendBean.simpleBeans.size() <= 0) {
                this.setVisibility(GONE);
            } else {
                this.setVisibility(VISIBLE);
                this.recommendBean = recommendBean;
                this.titleText.setText(recommendBean.name);
                this.moreText.setText(recommendBean.moreName);
                // "More" appears only when the reported book count is at least 4. That count comes
                // from bookSize and can differ from the list length.
                if (recommendBean.bookSize.intValue() >= 4) {
                    this.moreText.setVisibility(VISIBLE);
                } else {
                    this.moreText.setVisibility(GONE);
                }
                // The list has at least one entry at this point, so index 0 is always present.
                // Unused slots are set INVISIBLE, not GONE, so they keep their space in the
                // layout. Example: with 2 books, slots 0 and 1 are bound at positions 0 and 1 and
                // the third is invisible. Lists longer than three show only the first three.
                if (this.recommendBean.simpleBeans.size() < 2) {
                    thirdBookView.setVisibility(View.INVISIBLE);
                    secondBookView.setVisibility(View.INVISIBLE);
                    firstBookView.setVisibility(View.VISIBLE);
                    firstBookView.bindBook(presenter, this.recommendBean.simpleBeans.get(0), this.recommendBean, 0);
                } else if (this.recommendBean.simpleBeans.size() < 3) {
                    thirdBookView.setVisibility(View.INVISIBLE);
                    secondBookView.setVisibility(View.VISIBLE);
                    firstBookView.setVisibility(View.VISIBLE);
                    firstBookView.bindBook(presenter, this.recommendBean.simpleBeans.get(0), this.recommendBean, 0);
                    secondBookView.bindBook(presenter, this.recommendBean.simpleBeans.get(1), this.recommendBean, 1);
                } else {
                    thirdBookView.setVisibility(View.VISIBLE);
                    secondBookView.setVisibility(View.VISIBLE);
                    firstBookView.setVisibility(View.VISIBLE);
                    firstBookView.bindBook(presenter, this.recommendBean.simpleBeans.get(0), this.recommendBean, 0);
                    secondBookView.bindBook(presenter, this.recommendBean.simpleBeans.get(1), this.recommendBean, 1);
                    thirdBookView.bindBook(presenter, this.recommendBean.simpleBeans.get(2), this.recommendBean, 2);
                }
            }
        }
    }

    public final void initClickListener() {
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendBean != null) {
                    // Calls showRecommend, then showRecommendLoaded with true and an empty book
                    // id, in that order.
                    presenter.showRecommend(recommendBean);
                    presenter.showRecommendLoaded(true, "", recommendBean);
                }
            }
        });

    }

    public final void hideBookViews() {
        firstBookView.setVisibility(View.GONE);
        secondBookView.setVisibility(View.GONE);
        thirdBookView.setVisibility(View.GONE);

    }

    public final void initViews(AttributeSet atts) {
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_chase_recommend, this);
        // Each slot is inflated from the layout as a ChaseRecommendBookItemView; the field types
        // rely on that.
        firstBookView = view.findViewById(R.id.recommend_siglebook1);
        secondBookView = view.findViewById(R.id.recommend_siglebook2);
        thirdBookView = view.findViewById(R.id.recommend_siglebook3);
        moreText = view.findViewById(R.id.textview_more);
        titleText = view.findViewById(R.id.textview_title);
    }

    public void setPresenter(ChaseRecommendView presenter) {
        this.presenter = presenter;
    }
}
