/*
 * A card with no content whose only data is a height, which AlphaCardView applies to its row.
 */
package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.R;

/**
 * A blank spacer of the given height in pixels.
 */
public class AlphaCard extends Card {
    /**
     * In pixels and 0 until set. AlphaCardView writes it directly into the row's layout height.
     */
    private int itemHeight;

    public AlphaCard(Context context) {
        super(context);
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public int getLayout() {
        return R.layout.card_alpha;
    }
}
