/*
 * One delivery option shown as a row: the option's title and whether it is the selected one, both
 * plain state set by the caller.
 */
package com.example.administrator.yao.recyclerCard.card.selectTime;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * A delivery option: its title, marked when selected.
 */
public class SelectTimeCard extends Card {
    private String title;
    /**
     * False by default. Nothing here clears it on other cards, so the caller must keep the
     * selection to one card.
     */
    private boolean isSelect;

    public SelectTimeCard(Context context) {
        super(context);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int getLayout() {
        return R.layout.card_select_time;
    }
}
