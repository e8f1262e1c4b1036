/*
 * Wraps one coupon entry of a promotion's ActivityInfo as a list card with the card_special_coupon
 * layout.
 */
package com.example.administrator.yao.recyclerCard.card.special;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ActivityInfo;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * A promotion's coupon, with its claim button.
 */
public class SpecialCouponCard extends Card {
    /**
     * Holds a single ActivityInfo.FavListEntity coupon, not a whole ActivityInfo, and is null
     * until set.
     */
    private ActivityInfo.FavListEntity activityInfo;

    public SpecialCouponCard(Context context) {
        super(context);
    }

    public ActivityInfo.FavListEntity getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo.FavListEntity activityInfo) {
        this.activityInfo = activityInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_special_coupon;
    }
}
