/*
 * Holds one OrderDetailedInfo for OrderSuccessInfoCardView, which reads both its order part and
 * its consignee part.
 */
package com.example.administrator.yao.recyclerCard.card.orderSuccess;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * The placed order: number, amount, consignee, and the way on.
 */
public class OrderSuccessInfoCard extends Card {
    /**
     * Must be set before binding with both its order info and its consignee info present, because
     * the view reads fields of each.
     */
    private OrderDetailedInfo orderDetailedInfo;

    public OrderSuccessInfoCard(Context context) {
        super(context);
    }

    public OrderDetailedInfo getOrderDetailedInfo() {
        return orderDetailedInfo;
    }

    public void setOrderDetailedInfo(OrderDetailedInfo orderDetailedInfo) {
        this.orderDetailedInfo = orderDetailedInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_success_info;
    }
}
