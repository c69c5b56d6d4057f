/*
 * Arranges visible children left to right and wraps to a new row when the next child would pass
 * the right padding. onMeasure measures each child, applies the wrap rule to total the height, and
 * stores each completed row's height in rowsHeight. onLayout then repeats the same walk with the
 * measured sizes and steps down by those stored heights, so it depends on a preceding onMeasure
 * with the same children and width. Gaps between children come from their margins.
 */
package com.weldanor.libflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends LinearLayout {

    // heights of the completed rows, filled in onMeasure and used by onLayout
    private List<Integer> rowsHeight = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
        setSaveEnabled(true);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(true);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSaveEnabled(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int selfWidth =
                MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight;
        int selfHeight =
                MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom;

        int childCount = getChildCount();
        // Children are capped by the content height only when the parent height is AT_MOST; under
        // EXACTLY or UNSPECIFIED they are measured UNSPECIFIED and can be any height.
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        int childHeightMeasureSpec;
        if (mode == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        rowsHeight.clear();

        int right = paddingLeft;
        int top = paddingTop;
        int maxChildHeightPerLine = 0;
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                LinearLayout.LayoutParams lp = getLayoutParams(child);

                // Each child may be at most the content width; the child's own lp width and height
                // are never consulted here, only its margins.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

                // Example: paddingLeft 10, content width 300, three 120-wide children with no
                // margins: right goes 10, 130, 250; the third gives 250 + 120 = 370 > 310, so the
                // first row's height is stored, top moves down by it and the child starts a new
                // row.
                if (right + width > paddingLeft + selfWidth) {
                    top += maxChildHeightPerLine;
                    rowsHeight.add(rowHeight);
                    maxChildHeightPerLine = height; // reset the line Max Height
                    rowHeight = maxChildHeightPerLine;
                    right = paddingLeft;
                }
                maxChildHeightPerLine = Math.max(maxChildHeightPerLine, height);
                rowHeight = Math.max(rowHeight, height);
                // The gap after child i is its own left margin plus child i-1's right margin (zero
                // when i is 0); the previous child is taken by index whether it is GONE or not.
                right += width + getHorizontalSpaceBetweenItems(i);
            }
        }

        // The last row is never added to rowsHeight, so its height enters here: UNSPECIFIED takes
        // the full content height, AT_MOST clamps it to the available height, EXACTLY uses the
        // spec size whatever the rows need.
        int finalHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            finalHeight = top + maxChildHeightPerLine;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            int maxAvailable = top + maxChildHeightPerLine;
            finalHeight = maxAvailable < selfHeight ? maxAvailable : selfHeight;
        } else {
            finalHeight = selfHeight;
        }

        // The width reported is the spec size, horizontal padding included. The height adds the
        // vertical padding back on top of the content height.
        setMeasuredDimension(selfWidth + paddingLeft + paddingRight, finalHeight + paddingBottom + paddingTop);
    }

    /**
     * Falls back to new WRAP_CONTENT params, whose margins are all zero, for a null child (index 0
     * in getHorizontalSpaceBetweenItems) or a child with another params type.
     */
    private LinearLayout.LayoutParams getLayoutParams(View child) {
        LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        if (null != child) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                layoutParams = (LinearLayout.LayoutParams) lp;
            }
        }
        return layoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(1, 1);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LinearLayout.LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Width minus right padding, which equals paddingLeft plus the content width used by
        // onMeasure when the laid-out width matches the measured one.
        int selfWidth = r - l - getPaddingRight();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int right = paddingLeft;
        int top = paddingTop;

        int currentRowIndex = 0;
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();

                // This must match the wrap test in onMeasure: both wrap a child that would pass
                // the right padding, so rowsHeight holds an entry for each wrap here.
                if (right + width > selfWidth) {
                    right = getPaddingLeft();
                    // Each wrap consumes the next stored row height in order, so the wraps here
                    // must not outnumber the entries from the last measure.
                    top += rowsHeight.get(currentRowIndex);
                    currentRowIndex++;
                }

                child.layout(right, top, right + width, top + height);
                right = right + width + getHorizontalSpaceBetweenItems(i);
            }
        }
    }

    private int getHorizontalSpaceBetweenItems(int i) {
        View first = getChildAt(i);
        View second = i > 0 ? getChildAt(i -1) : null;

        LinearLayout.LayoutParams firstLp = getLayoutParams(first);
        LinearLayout.LayoutParams secondLp = getLayoutParams(second);

        return firstLp.leftMargin + secondLp.rightMargin;
    }
}
