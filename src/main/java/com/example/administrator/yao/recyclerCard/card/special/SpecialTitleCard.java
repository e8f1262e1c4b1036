/*
 * Carries the heading text of one category section as a list card with the card_special_title
 * layout.
 */
package com.example.administrator.yao.recyclerCard.card.special;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * A category's title.
 */
public class SpecialTitleCard extends Card {
    /**
     * Stored as given and null until set.
     */
    private String thisTitle;

    public SpecialTitleCard(Context context) {
        super(context);
    }

    public String getThisTitle() {
        return thisTitle;
    }

    public void setThisTitle(String thisTitle) {
        this.thisTitle = thisTitle;
    }

    @Override
    public int getLayout() {
        return R.layout.card_special_title;
    }
}
