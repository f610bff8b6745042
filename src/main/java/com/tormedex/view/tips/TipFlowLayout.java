/*
 * Lays child views out in wrapped rows. onMeasure measures each child and appends it to the
 * current FlowLine while it fits the inner width, starting a new FlowLine when it does not, then
 * sizes itself from the row heights and vertical spacing. onLayout walks the stored lines from top
 * to bottom, and each FlowLine places its views according to lineMode (0 spread evenly, 1 left, 2
 * right). The fields lines, currentLine and currentWidth are rebuilt by reset on every measure, so
 * layout depends on a preceding measure pass.
 */
package com.tormedex.view.tips;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util.ListUtils;

import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

public class TipFlowLayout extends ViewGroup {

    /**
     * This is the row being filled during measurement; it is only laid out after startNewLine
     * moves it into lines.
     */
    public FlowLine currentLine;

    // 默认平均分布
    public int lineMode = 0;

    public int horizontalSpacing = 25;

    public int verticalSpacing = 45;

    public List<FlowLine> lines = new ArrayList<TipFlowLayout.FlowLine>();

    /**
     * The running width counts each child's width plus one horizontalSpacing after it, so it runs
     * one spacing past the last child.
     */
    public int currentWidth = 0;

    // 最大行数
    public int maxLines = Integer.MAX_VALUE;


    /**
     * Holds one row: its views in insertion order, its tallest child height, and the content width
     * used to position it.
     */
    public class FlowLine {
        public ViewGroup parent;
        public int maxHeight;

        public List<View> views = new ArrayList<View>();
        /**
         * startNewLine stores the children's widths plus the gaps between them here, e.g. widths
         * 100 and 60 with spacing 25 give 185.
         */
        public int offset = 0;

        public FlowLine(ViewGroup parent) {
            this.parent = parent;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        /**
         * Places each view at its measured size; left and width describe the padded content area
         * and top is the row's top edge. Any other mode places nothing.
         */
        public void layoutLine(int lineMode, int left, int top, int width, int horizontalSpacing) {

            switch (lineMode) {
                // 居左对齐
                case 1:
                    // Walks left to right, centering each view vertically in the row.
                    int currentLeft = left;
                    for (int i = 0; i < views.size(); i++) {
                        View v = views.get(i);
                        int offsetHeight = centerOffset(parent, v, top);
                        int vTop = top + offsetHeight;
                        v.layout(currentLeft, vTop, currentLeft + v.getMeasuredWidth(), vTop + v.getMeasuredHeight());
                        currentLeft += v.getMeasuredWidth() + horizontalSpacing;
                    }
                    break;
                // 平均分布
                case 0:
                    // Splits the free width into views.size()+1 equal gaps, adding back the
                    // spacings that offset already contains. Example: width 500, offset 185, two
                    // views, spacing 25 gives (500-185+25)/3 = 113, which puts the views at x 113
                    // and 326. Views in this mode are top-aligned, not centered.
                    int avgSpacing = (width - offset + (views.size() - 1) * horizontalSpacing) / (views.size() + 1);
                    int currentX = left;
                    for (View tipMobileView : views) {
                        currentX += avgSpacing;
                        tipMobileView.layout(currentX, top, currentX + tipMobileView.getMeasuredWidth(), top + tipMobileView.getMeasuredHeight());
                        currentX += tipMobileView.getMeasuredWidth();
                    }
                    break;
                // 居右对齐
                case 2:
                    // Starts at the content width minus the row width so the row ends at the right
                    // edge; views are taken from the last index back to the first.
                    currentLeft = width - offset + left;
                    for (int i = views.size() - 1; i >= 0; i--) {
                        int offsetHeight = centerOffset(parent, views.get(i), top);
                        views.get(i).layout(currentLeft, top + offsetHeight,
                                currentLeft + views.get(i).getMeasuredWidth(),
                                top + offsetHeight + views.get(i).getMeasuredHeight());
                        currentLeft += views.get(i).getMeasuredWidth() + horizontalSpacing;
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * 单行按照上下居中摆放
         *
         * @param parent parent
         * @param v      v
         * @param top    top
         * @return int
         */
        public int centerOffset(ViewGroup parent, View v, int top) {
            // Returns no shift when either view is missing or the child is taller than this
            // row.
            if (parent == null || v == null) {
                return 0;
            }
            int viewH = v.getMeasuredHeight();
            int rowH = maxHeight;
            if (rowH < viewH) {
                return 0;
            }
            // Centers the child within the row height.
            return (rowH - viewH) / 2;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        /**
         * The child must already be measured. The tallest child sets the row height used in
         * measure and layout and the centering in centerOffset.
         */
        public void addView(View v) {
            views.add(v);
            int measuredHeight = v.getMeasuredHeight();
            if (maxHeight < measuredHeight) {
                maxHeight = measuredHeight;
            }
        }
    }


    public final void reset() {
        lines.clear();
        currentLine = new FlowLine(this);
        currentWidth = 0;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    /**
     * 开始新的一行行
     */
    public final void startNewLine() {
        // Once maxLines rows are stored, the current row is neither saved nor replaced, so later
        // children keep collecting in a row that onLayout never places.
        if (!ListUtils.isEmpty(lines) && lines.size() >= maxLines) {
            return;
        }
        // Trims the trailing spacing from the width; an empty row keeps offset 0.
        if (currentWidth > 0) {
            currentLine.setOffset(currentWidth - horizontalSpacing);
        }

        if (currentLine != null) {
            lines.add(currentLine);
        }
        currentWidth = 0;
        currentLine = new FlowLine(this);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each row advances top by its tallest child plus verticalSpacing.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - left - getPaddingRight();
        for (FlowLine line : lines) {
            line.layoutLine(lineMode, left, top, width, horizontalSpacing);
            top += line.getMaxHeight() + verticalSpacing;
        }
    }


    /**
     * 自动换行布局
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int paddingLeftAndRight = getPaddingLeft() + getPaddingRight();
        int parentWidthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeftAndRight;
        int parentHeightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();

        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        reset();
        ensureLine();// 确保一定有FlowLine

        // 遍历子view找合适的位置
        int childCount = getChildCount();
        int index = 0;
        while (index < childCount) {
            View child = getChildAt(index);
            int childWidthSize = parentWidthSize;
            int childHeightSize = parentHeightSize;

            // An exact parent size becomes an upper bound, so children wrap their content instead
            // of filling the whole size.
            int childWidthMode = parentWidthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : parentWidthMode;
            int childHeightMode = parentHeightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : parentHeightMode;

            // 经过处理的子类view的 MeasureSpec
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
            // 让子view自己测量宽高
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            int childMeasuredWidth = child.getMeasuredWidth();
            // Wraps before adding the child if it would overrun the content width. currentWidth
            // already includes the gap after the previous child.
            if (currentWidth + childMeasuredWidth > parentWidthSize) {
                startNewLine();
            }
            currentWidth += childMeasuredWidth + horizontalSpacing;
            currentLine.setOffset(currentWidth);
            currentLine.addView(child);
            index++;
        }
        // Stores the last, partly filled row. With no children this adds one empty row, so h ends
        // up as just the vertical padding.
        if (currentLine != null && !lines.contains(currentLine)) {
            startNewLine();
        }
        // 计算当前需要的真实高度
        int h = 0;
        for (FlowLine line : lines) {
            h += line.getMaxHeight();
        }
        // Spacing goes only between rows: three rows of height 40 with spacing 45 give 120 + 90 =
        // 210 before padding.
        h += verticalSpacing * (lines.size() - 1);

        h += getPaddingBottom() + getPaddingTop();

        // Width always takes the spec size. resolveSize uses h unless the parent fixes the height
        // or caps it below h.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    public final void ensureLine() {
        if (currentLine == null) {
            currentLine = new FlowLine(this);
        }
    }

    /**
     * 读取xml布局设置的的属性
     */
    public final void readAttributes(AttributeSet attrs) {
        // If an attribute is missing, the value falls back to mode 0 and spacings 25 and 45.
        // Spacings are read as plain integers.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TipFlowView, 0, 0);
        if (a != null) {
            lineMode = a.getInt(R.styleable.TipFlowView_line_mode, 0);
            horizontalSpacing = a.getInt(R.styleable.TipFlowView_horizontal_spacing, 25);
            verticalSpacing = a.getInt(R.styleable.TipFlowView_vertical_spacing, 45);
            // With no attribute set, the current default is kept.
            maxLines = a.getInt(R.styleable.TipFlowView_max_line, maxLines);
            a.recycle();
        }

    }

    public void setDefaultDisplayMode(int mode) {
        lineMode = mode;
    }

    public TipFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public TipFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
