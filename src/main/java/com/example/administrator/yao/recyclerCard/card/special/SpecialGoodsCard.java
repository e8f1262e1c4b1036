/*
 * Lays out goods two to a row: each card holds a left and a right GoodsListBean for the
 * card_special_goods layout.
 */
package com.example.administrator.yao.recyclerCard.card.special;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * Two goods side by side; the right one may be missing.
 */
public class SpecialGoodsCard extends Card {
    private GoodsListBean leftGoodsListEntity;
    /**
     * Left and right are independent fields, so nothing here makes one be filled before the other;
     * whoever builds the rows decides.
     */
    private GoodsListBean rightGoodsListEntity;

    public SpecialGoodsCard(Context context) {
        super(context);
    }

    public GoodsListBean getLeftGoodsListEntity() {
        return leftGoodsListEntity;
    }

    public void setLeftGoodsListEntity(GoodsListBean leftGoodsListEntity) {
        this.leftGoodsListEntity = leftGoodsListEntity;
    }

    public GoodsListBean getRightGoodsListEntity() {
        return rightGoodsListEntity;
    }

    public void setRightGoodsListEntity(GoodsListBean rightGoodsListEntity) {
        this.rightGoodsListEntity = rightGoodsListEntity;
    }

    @Override
    public int getLayout() {
        return R.layout.card_special_goods;
    }
}
