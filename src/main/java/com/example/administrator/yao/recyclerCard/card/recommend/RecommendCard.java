/*
 * Wraps the member's UserRecommendInfo as a list card; the card stores it and names the
 * card_recommend layout.
 */
package com.example.administrator.yao.recyclerCard.card.recommend;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.UserRecommendInfo;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * The member's invitation: picture, text and invite code.
 */
public class RecommendCard extends Card {
    /**
     * Held by reference and null until set; the card neither copies nor checks it.
     */
    private UserRecommendInfo userRecommendInfo;

    public RecommendCard(Context context) {
        super(context);
    }

    public UserRecommendInfo getUserRecommendInfo() {
        return userRecommendInfo;
    }

    public void setUserRecommendInfo(UserRecommendInfo userRecommendInfo) {
        this.userRecommendInfo = userRecommendInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_recommend;
    }
}
