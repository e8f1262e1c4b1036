/*
 * Draws a rounded red badge over a target view. The constructor moves the target into a new
 * FrameLayout that takes over the target's slot and params in its parent, and adds the badge last
 * so it draws on top. Position and margins live in fields; each setter stores its value and calls
 * applyPosition, which rebuilds the badge's params from both. The target must already sit in a
 * ViewGroup parent and have layout params when the constructor runs.
 */
package com.example.administrator.yao.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A count badge over a corner of its target view. It starts hidden; show() and hide() toggle it.
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int horizontalMargin;
    private int verticalMargin;
    private GradientDrawable background = new GradientDrawable();

    /**
     * Wraps target in a FrameLayout at its place in its parent, with the badge on top.
     */
    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        background.setCornerRadius(100f);
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        // Hidden until show(); setting text alone does not reveal it.
        setVisibility(View.GONE);

        // With no parent this is null and indexOfChild on the next line throws
        // NullPointerException.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        // Removed before the container goes in, so index still names the old slot; a target at
        // index 2 leaves the container at index 2.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        // Lets a negative margin push the badge past the target's edge without being cut off by
        // the container.
        container.setClipChildren(false);
        parent.addView(container, index, targetParams);
        // The target keeps only its width and height; other params such as margins now belong to
        // the container.
        container.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height));
        container.addView(this);
        applyPosition();
    }

    /**
     * Takes a POSITION_ constant; any other value ends in the top-right default of applyPosition.
     */
    public void setBadgePosition(int position) {
        badgePosition = position;
        applyPosition();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = horizontal;
        verticalMargin = vertical;
        applyPosition();
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        setBackgroundDrawable(background);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Builds fresh params each time instead of editing the old ones, so position and margins
     * always come from the current fields.
     */
    private void applyPosition() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // Both sides get the same margin, but only the sides at the chosen corner move the badge;
        // with right|top, only right and top count.
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        setLayoutParams(params);
    }
}
