/*
 * Binds a selectable time option card to its row. The card's title goes into the title text, and a
 * mark image shows only while the card is selected. A tap anywhere on the row goes to the card's
 * normal-button listener together with the card.
 */
package com.example.administrator.yao.recyclerCard.cardView.selectTime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.selectTime.SelectTimeCard;

public class SelectTimeCardView extends CardItemView<SelectTimeCard> {

    public SelectTimeCardView(Context context) {
        super(context);
    }

    public SelectTimeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTimeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(final SelectTimeCard card) {
        super.build(card);
        ((TextView) findViewById(R.id.textView_title)).setText(card.getTitle());
        // INVISIBLE rather than GONE keeps the mark's space, so an unselected row keeps the same
        // layout as a selected one.
        findViewById(R.id.imageView_is_select).setVisibility(card.isSelect() ? VISIBLE : INVISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each build replaces the row's click listener, so a reused row reports the card
                // it was last built with.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
