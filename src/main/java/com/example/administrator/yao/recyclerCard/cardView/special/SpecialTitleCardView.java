/*
 * Binds a title card to its row by writing the card's getThisTitle() text into the title TextView
 * after the base build. The view is looked up again on each build, so a reused row shows its
 * current card's title.
 */
package com.example.administrator.yao.recyclerCard.cardView.special;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.special.SpecialTitleCard;

public class SpecialTitleCardView extends CardItemView<SpecialTitleCard> {

    public SpecialTitleCardView(Context context) {
        super(context);
    }

    public SpecialTitleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialTitleCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(SpecialTitleCard card) {
        super.build(card);
        ((TextView) findViewById(R.id.textView_title)).setText(card.getThisTitle());
    }
}
