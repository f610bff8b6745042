/*
 * Places children left to right and wraps to a new row when the next child, with its horizontal
 * margins, would overflow the width inside the padding. onMeasure applies that rule to the visible
 * children, adding up row heights and keeping the widest row. onLayout repeats the wrap over all
 * children, stores each row and its tallest height in rows and rowHeights, and then positions the
 * rows top to bottom. Children are cast to MarginLayoutParams; generateDefaultLayoutParams
 * supplies these, with a 14dp top and 12dp left margin, for children added without params.
 * clearAll empties both lists and removes every child.
 */
package com.tormedex.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BlockFlowLayout extends ViewGroup {
    public BlockFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 存储所有的View，按行记录
     */
    public List<List<View>> rows = new ArrayList<List<View>>();
    /**
     * 记录每一行的最大高度
     */
    public List<Integer> rowHeights = new ArrayList<>();

    public BlockFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        MarginLayoutParams defaultLayoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        defaultLayoutParams.topMargin = DensityUtil.dip2px(getContext(), 14);
        defaultLayoutParams.leftMargin = DensityUtil.dip2px(getContext(), 12);
        return defaultLayoutParams;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        int width = getWidth();

        int lineWidth = 0;
        // 当前控件布局在该行的最大高度
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<View>();

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Wrap example: with 300px inside the padding and each child 110px wide including
            // margins, the first two children take 220px. The third would reach 330px, so the
            // current row is stored and the third child starts a new row.
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            // 如果已经需要换行
            if (lineWidth + cWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 记录这一行所有的View以及最大高度
                rowHeights.add(lineHeight);
                rows.add(lineViews);
                // 重置换行的偏移量
                lineHeight = lp.topMargin + cHeight + lp.bottomMargin;
                // The new row's width restarts at zero and this child's width is added just below;
                // lineHeight already holds this child's full height.
                lineWidth = 0;
                lineViews = new ArrayList<View>();
            }
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // 记录最后一行
        rows.add(lineViews);
        // Stores the row still open after the loop. If the first child alone overflows, an empty
        // row of height 0 was stored before it.
        rowHeights.add(lineHeight);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        // 得到总行数
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            // 每一行的所有的views
            lineViews = rows.get(i);
            // 当前行的最大高度
            lineHeight = rowHeights.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // Gone children keep their place in a row's list but are not positioned, so they
                // take no horizontal space here.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }


                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits inside its margins: its left edge is the running x plus
                // leftMargin, and x then moves past the child and both margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;

                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each row starts again at the left padding and moves down by the stored row height.
            left = getPaddingLeft();
            top += lineHeight;
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;

        // 记录每一行的宽度，width不断取最大宽度
        int lineWidth = 0;
        // 每一行的高度，累加至height
        int lineHeight = 0;

        int cCount = getChildCount();
        // Visible children are counted first so the loop below can tell when it reaches the last
        // one.
        int visibleCount = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                visibleCount++;
            }
        }

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Same wrap test as onLayout, but against the width from the measure spec. A wrap adds
            // the finished row's height and starts the new row with this child.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last row is added at the last visible child, because no later wrap will add it.
            if (--visibleCount == 0) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }

        // An EXACTLY spec keeps the given size. Otherwise the size is the content plus padding:
        // two rows of 40px and 60px with 8px top and bottom padding give 116px.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingBottom() + getPaddingTop());

    }

    public void clearAll() {
        rowHeights.clear();
        rows.clear();
        removeAllViews();
    }
}
