/*
 * Carries all the hot search words as one card with the card_search_goods_hot layout.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.Card;

import java.util.ArrayList;

/**
 * The hot search words, the label first.
 */
public class SearchGoodsHotCard extends Card {
    /**
     * Held by reference and null until set; the card neither copies nor checks it.
     */
    private ArrayList<String> hotSearch;

    public SearchGoodsHotCard(Context context) {
        super(context);
    }

    public ArrayList<String> getHotSearch() {
        return hotSearch;
    }

    public void setHotSearch(ArrayList<String> hotSearch) {
        this.hotSearch = hotSearch;
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_hot;
    }
}
