/*
 * A card that carries no data and only supplies the card_order_success_head layout, so everything
 * it shows is fixed in that layout.
 */
package com.example.administrator.yao.recyclerCard.card.orderSuccess;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * The order-placed header picture.
 */
public class OrderSuccessHeadCard extends Card {

    public OrderSuccessHeadCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_success_head;
    }
}
