/*
 * Pairs one OnlinePayinfo.PayEntity with two display flags, selection and the closing line, each
 * false until its setter is called.
 */
package com.example.administrator.yao.recyclerCard.card.payOrder;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * A way to pay; the selected one is marked, and a line may close the row.
 */
public class PayOrderMethodCard extends Card {
    private OnlinePayinfo.PayEntity payEntity;
    /**
     * Plain state only: nothing here clears the flag on other cards, so whoever sets it must keep
     * the selection to a single card.
     */
    private boolean isSelect;
    /**
     * False by default, so a row has no closing line unless one is asked for.
     */
    private boolean isNeedLine;

    public PayOrderMethodCard(Context context) {
        super(context);
    }

    public OnlinePayinfo.PayEntity getPayEntity() {
        return payEntity;
    }

    public void setPayEntity(OnlinePayinfo.PayEntity payEntity) {
        this.payEntity = payEntity;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isNeedLine() {
        return isNeedLine;
    }

    public void setIsNeedLine(boolean isNeedLine) {
        this.isNeedLine = isNeedLine;
    }

    @Override
    public int getLayout() {
        return R.layout.card_pay_order_method;
    }
}
