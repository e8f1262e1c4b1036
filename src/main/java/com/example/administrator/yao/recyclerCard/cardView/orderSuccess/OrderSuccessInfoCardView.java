/*
 * Binds the order-placed details from the card's OrderDetailedInfo, each behind a fixed label:
 * order number, amount due, consignee with mobile number, and address. textView_order_detailed and
 * textView_go_main share one listener, which passes the tapped view and the card to the card's
 * press listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSuccess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ExtmInfo;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessInfoCard;

public class OrderSuccessInfoCardView extends CardItemView<OrderSuccessInfoCard> {

    public OrderSuccessInfoCardView(Context context) {
        super(context);
    }

    public OrderSuccessInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderSuccessInfoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(final OrderSuccessInfoCard card) {
        super.build(card);
        // Both parts must be non-null before binding, because every text below reads fields of one
        // or the other.
        OrderInfo orderInfo = card.getOrderDetailedInfo().getOrder_info();
        ExtmInfo extmInfo = card.getOrderDetailedInfo().getExtm_info();
        ((TextView) findViewById(R.id.textView_order_sn)).setText("订单号：" + orderInfo.getOrder_sn());
        ((TextView) findViewById(R.id.textView_amount)).setText("应付金额：¥" + orderInfo.getOrder_amount());
        ((TextView) findViewById(R.id.textView_consignee)).setText("收货人：" + extmInfo.getConsignee() + "  " + extmInfo.getPhone_mob());
        ((TextView) findViewById(R.id.textView_address)).setText("收货地址：" + extmInfo.getAddress());
        // One listener serves both buttons; the press listener receives the tapped view and can
        // tell the two apart by its id.
        OnClickListener toListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        };
        findViewById(R.id.textView_order_detailed).setOnClickListener(toListener);
        findViewById(R.id.textView_go_main).setOnClickListener(toListener);
    }
}
