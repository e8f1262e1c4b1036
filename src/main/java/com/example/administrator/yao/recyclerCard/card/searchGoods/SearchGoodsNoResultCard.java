package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * Shown when a search finds nothing: a line and a button to call customer service.
 */
public class SearchGoodsNoResultCard extends Card {

    public SearchGoodsNoResultCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_no_result;
    }
}
