/*
 * Carries the list of past search words as one card, so the whole history is a single list entry
 * rather than one card per word.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.Card;

import java.util.ArrayList;

/**
 * The search history's words.
 */
public class SearchGoodsHistoryCard extends Card {
    /**
     * Held by reference, so later changes the caller makes to this list are what a rebind will
     * see.
     */
    private ArrayList<String> historyList;

    public SearchGoodsHistoryCard(Context context) {
        super(context);
    }

    public ArrayList<String> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(ArrayList<String> historyList) {
        this.historyList = historyList;
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_history;
    }
}
