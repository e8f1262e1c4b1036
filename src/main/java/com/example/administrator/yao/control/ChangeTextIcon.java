package com.example.administrator.yao.control;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;

/**
 * A tab: its icon (drawableTop) over its label, blended from the unlit to the lit colour.
 */
public class ChangeTextIcon extends TextView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ChangeTextIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconAlpha(0f);
    }

    /**
     * 0 shows the unlit look, 1 the lit one, values between blend the two.
     */
    public void setIconAlpha(float alpha) {
        int color = (Integer) EVALUATOR.evaluate(alpha, getResources().getColor(R.color.text_black3),
                getResources().getColor(R.color.green));
        setTextColor(color);
        for (Drawable drawable : getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
