/*
 * Lays out tappable text tags in wrapping rows. setTags rebuilds every child TextView from two
 * parallel lists; onMeasure measures them and runs place without layout to get the height, and
 * onLayout runs place again with layout on, so both passes follow the same wrapping rule. spacing
 * is the gap around and between tags and also sets each tag's padding.
 */
package com.example.administrator.yao.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;

import java.util.List;

/**
 * Tags in rows that wrap at the view's width; a tap hands the tag's item to the listener.
 */
public class FView<T> extends ViewGroup {
    private OnTagListener<T> onTagListener;
    private int spacing;

    public interface OnTagListener<T> {
        void onClick(View v, T info);
    }

    public FView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20 design units scaled to the screen, used for the outer edge, the gaps and the padding.
        spacing = AbViewUtil.scaleValue(context, 20);
    }

    public void setOnTagListener(OnTagListener<T> onTagListener) {
        this.onTagListener = onTagListener;
    }

    /**
     * One tag per item, showing the name at the same index.
     */
    public void setTags(List<T> infos, List<String> names) {
        removeAllViews();
        // names needs at least as many entries as infos, or names.get throws
        // IndexOutOfBoundsException; extra names are ignored.
        for (int i = 0; i < infos.size(); i++) {
            final T info = infos.get(i);
            TextView tag = new TextView(getContext());
            tag.setText(names.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(getContext(), 26));
            tag.setTextColor(getResources().getColor(R.color.text_black3));
            tag.setBackgroundResource(R.drawable.tag_bg);
            tag.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after setTags still receives
                    // taps.
                    if (onTagListener != null) {
                        onTagListener.onClick(v, info);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each tag may be at most the view's width; height is unbounded.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        // The width is taken from the spec as is, so the view fills what its parent offers.
        setMeasuredDimension(width, place(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Places the tags left to right, wrapping at width; returns the height they take.
     */
    private int place(int width, boolean layout) {
        // Starts one spacing in from the left and top edges.
        int x = spacing;
        int y = spacing;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Wraps only when the row already holds a tag (x > spacing), so an over-wide tag sits
            // alone on its row. With width 300 and spacing 20, after a 150-wide tag x is 190; a
            // 100-wide tag needs 190+100+20=310 > 300 and starts a new row.
            if (x > spacing && x + child.getMeasuredWidth() + spacing > width) {
                x = spacing;
                // The next row starts below the tallest tag of the previous row plus one gap.
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's bottom plus a bottom gap; with no tags this is 2*spacing.
        return y + rowHeight + spacing;
    }
}
