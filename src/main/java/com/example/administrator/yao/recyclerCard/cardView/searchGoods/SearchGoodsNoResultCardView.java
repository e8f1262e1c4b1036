/*
 * Binds the empty-search card. build sets no text and only routes taps on textView_call to the
 * card's press listener, which receives that view and the card.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNoResultCard;

public class SearchGoodsNoResultCardView extends CardItemView<SearchGoodsNoResultCard> {

    public SearchGoodsNoResultCardView(Context context) {
        super(context);
    }

    public SearchGoodsNoResultCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGoodsNoResultCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(final SearchGoodsNoResultCard card) {
        super.build(card);
        // The card's press listener must be set before the row can be tapped; that listener
        // decides what a tap does.
        findViewById(R.id.textView_call).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
