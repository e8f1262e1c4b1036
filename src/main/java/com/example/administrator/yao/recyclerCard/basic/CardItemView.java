/*
 * Serves as the base root view of each card layout; subclasses override build to fill their views
 * from a card.
 */
package com.example.administrator.yao.recyclerCard.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * Root view of a card's layout; build binds a card to it.
 */
public class CardItemView<T extends Card> extends LinearLayout {

    public CardItemView(Context context) {
        super(context);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing here; the adapter calls it on every bind, recycled views included.
     */
    public void build(T card) {
    }
}
