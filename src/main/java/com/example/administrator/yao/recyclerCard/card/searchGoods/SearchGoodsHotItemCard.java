/*
 * Holds one hot search word, read through getKey, and names its layout like every card does.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * One hot search word.
 */
public class SearchGoodsHotItemCard extends Card {
    private String key;

    public SearchGoodsHotItemCard(Context context) {
        super(context);
    }

    public String getKey() {
        return key;
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_hot;
    }
}
