package com.example.administrator.yao.recyclerCard.card.user;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderNumberInfo;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * The user tab's header: the hour for the greeting and the member's order counts (null for a guest).
 */
public class UserAboutHeadCard extends Card {
    private int hour;
    private OrderNumberInfo orderNumberInfo;

    public UserAboutHeadCard(Context context) {
        super(context);
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public OrderNumberInfo getOrderNumberInfo() {
        return orderNumberInfo;
    }

    public void setOrderNumberInfo(OrderNumberInfo orderNumberInfo) {
        this.orderNumberInfo = orderNumberInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_user_about_head;
    }
}
