package com.example.administrator.yao.recyclerCard.card.special;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ActivityInfo;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * Two goods side by side; the right one may be missing.
 */
public class SpecialGoodsCard extends Card {
    private ActivityInfo.GoodsListEntity leftGoodsListEntity;
    private ActivityInfo.GoodsListEntity rightGoodsListEntity;

    public SpecialGoodsCard(Context context) {
        super(context);
    }

    public ActivityInfo.GoodsListEntity getLeftGoodsListEntity() {
        return leftGoodsListEntity;
    }

    public void setLeftGoodsListEntity(ActivityInfo.GoodsListEntity leftGoodsListEntity) {
        this.leftGoodsListEntity = leftGoodsListEntity;
    }

    public ActivityInfo.GoodsListEntity getRightGoodsListEntity() {
        return rightGoodsListEntity;
    }

    public void setRightGoodsListEntity(ActivityInfo.GoodsListEntity rightGoodsListEntity) {
        this.rightGoodsListEntity = rightGoodsListEntity;
    }

    @Override
    public int getLayout() {
        return R.layout.card_special_goods;
    }
}
