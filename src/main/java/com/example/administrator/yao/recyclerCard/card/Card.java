package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;

/**
 * One list entry: its data, its tap listener and the layout whose root view shows it.
 */
public abstract class Card {
    protected final Context mContext;
    private OnButtonPressListener onNormalButtonPressedListener;

    public Card(Context context) {
        mContext = context;
    }

    public OnButtonPressListener getOnNormalButtonPressedListener() {
        return onNormalButtonPressedListener;
    }

    public void setOnNormalButtonPressedListener(OnButtonPressListener onNormalButtonPressedListener) {
        this.onNormalButtonPressedListener = onNormalButtonPressedListener;
    }

    /**
     * The layout whose root is this card's CardItemView.
     */
    public abstract int getLayout();
}
