package com.ab.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the andbase library's view scaling, which no registry serves. Layouts are written
 * in pixels of a 720-wide design; these scale them to the screen's width.
 */
public class AbViewUtil {
    private static final float DESIGN_WIDTH = 720f;
    /** A view with this tag, and everything in it, keeps the size the code gave it. */
    private static final String NOT_SCALE = "NotScale";

    /**
     * value of the design on this screen: 60 is 90 on a 1080-wide screen. A positive value stays at
     * least 1.
     */
    public static int scaleValue(Context context, float value) {
        int scaled = Math.round(value * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
        return value > 0 && scaled < 1 ? 1 : scaled;
    }

    public static int scaleTextValue(Context context, float value) {
        return scaleValue(context, value);
    }

    /**
     * Scales the view's size, margins, padding and text size.
     */
    public static void scaleView(View view) {
        Context context = view.getContext();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = scaleValue(context, params.width);
            }
            if (params.height > 0) {
                params.height = scaleValue(context, params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(scaleValue(context, margins.leftMargin), scaleValue(context, margins.topMargin),
                        scaleValue(context, margins.rightMargin), scaleValue(context, margins.bottomMargin));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scaleValue(context, view.getPaddingLeft()), scaleValue(context, view.getPaddingTop()),
                scaleValue(context, view.getPaddingRight()), scaleValue(context, view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextValue(context, textView.getTextSize()));
        }
    }

    /**
     * Scales the view and all in it, except views tagged "NotScale".
     */
    public static void scaleContentView(View view) {
        if (NOT_SCALE.equals(view.getTag())) {
            return;
        }
        scaleView(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleContentView(group.getChildAt(i));
            }
        }
    }
}
