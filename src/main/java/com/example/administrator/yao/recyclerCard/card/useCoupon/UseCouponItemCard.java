/*
 * Represents one of the member's coupons in a coupon list: its CouponInfo and whether it is the
 * chosen one.
 */
package com.example.administrator.yao.recyclerCard.card.useCoupon;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * A coupon of the member's, marked when selected.
 */
public class UseCouponItemCard extends Card {
    private CouponInfo couponInfo;
    /**
     * False by default. The card does not unselect other cards, so the caller must keep at most
     * one chosen when that is wanted.
     */
    private boolean isSelect;

    public UseCouponItemCard(Context context) {
        super(context);
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int getLayout() {
        return R.layout.card_use_coupon_item;
    }
}
