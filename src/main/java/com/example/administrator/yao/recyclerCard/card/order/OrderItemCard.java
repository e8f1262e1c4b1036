/*
 * Carries one OrderInfo into the order list, where OrderItemCardView draws it and picks its
 * buttons by status.
 */
package com.example.administrator.yao.recyclerCard.card.order;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * An order of the order list, with the buttons its status allows.
 */
public class OrderItemCard extends Card {
    /**
     * Its status must be a numeric string from 0 to 5, because the view parses it and uses it as
     * an index into its status names.
     */
    private OrderInfo orderInfo;

    public OrderItemCard(Context context) {
        super(context);
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_item;
    }
}
