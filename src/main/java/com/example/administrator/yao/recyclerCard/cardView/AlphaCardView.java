/*
 * Binds an AlphaCard: the row becomes a blank spacer, tagged NotScale, whose height is the card's
 * pixel value.
 */
package com.example.administrator.yao.recyclerCard.cardView;

import android.content.Context;
import android.util.AttributeSet;

import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;

public class AlphaCardView extends CardItemView<AlphaCard> {

    public AlphaCardView(Context context) {
        super(context);
    }

    public AlphaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(AlphaCard card) {
        super.build(card);
        // The height is already in pixels of this screen.
        setTag("NotScale");
        // This needs layout params already on the view, which inflation into the list gives it.
        // setLayoutParams then re-applies the changed object and requests a new layout, so the new
        // height takes effect.
        getLayoutParams().height = card.getItemHeight();
        setLayoutParams(getLayoutParams());
    }
}
