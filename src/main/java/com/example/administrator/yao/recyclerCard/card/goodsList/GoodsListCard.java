/*
 * Wraps one GoodsListBean so GoodsListCardView can show it as a tappable row in a result list.
 */
package com.example.administrator.yao.recyclerCard.card.goodsList;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * One goods of a result list.
 */
public class GoodsListCard extends Card {
    /**
     * Must be set before binding, because the view reads its image, name, price and goods id
     * directly.
     */
    private GoodsListBean goodsListBean;

    public GoodsListCard(Context context) {
        super(context);
    }

    public GoodsListBean getGoodsListBean() {
        return goodsListBean;
    }

    public void setGoodsListBean(GoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    @Override
    public int getLayout() {
        return R.layout.card_goods_list;
    }
}
