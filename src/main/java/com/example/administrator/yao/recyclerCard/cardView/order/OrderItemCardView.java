/*
 * Binds an order row. build parses the status once and uses it twice: as an index into
 * STATUS_NAMES for the label, and against a parallel table that shows only the buttons meant for
 * that status. Goods are listed one per line with their quantities, and every button passes taps
 * on to the card's press listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderGoodsInfo;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.order.OrderItemCard;

/**
 * An order: number, status, goods and amount, and the buttons of its status.
 */
public class OrderItemCardView extends CardItemView<OrderItemCard> {
    /**
     * Indexed by status from 0 to 5. Entry 0 is empty, and a status outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] STATUS_NAMES = {"", "待付款", "待收货", "待评价", "已完成", "已取消"};

    public OrderItemCardView(Context context) {
        super(context);
    }

    public OrderItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(final OrderItemCard card) {
        super.build(card);
        OrderInfo orderInfo = card.getOrderInfo();
        int status = Integer.parseInt(orderInfo.getStatus());
        ((TextView) findViewById(R.id.textView_order_sn)).setText("订单号：" + orderInfo.getOrder_sn());
        ((TextView) findViewById(R.id.textView_status)).setText(STATUS_NAMES[status]);
        // Goods A with quantity 2 and B with quantity 1 build "A x2\nB x1\n", and trim drops the
        // trailing newline. An empty goods list gives empty text.
        StringBuilder goods = new StringBuilder();
        for (OrderGoodsInfo orderGoodsInfo : orderInfo.getGoods_list()) {
            goods.append(orderGoodsInfo.getGoods_name()).append(" x").append(orderGoodsInfo.getQuantity()).append('\n');
        }
        ((TextView) findViewById(R.id.textView_goods)).setText(goods.toString().trim());
        ((TextView) findViewById(R.id.textView_amount)).setText("合计：¥" + orderInfo.getOrder_amount());
        OnClickListener toListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        };
        // buttons and forStatus are parallel arrays, so they must keep the same length and order.
        // Status 1 shows cancel and pay, 2 shows distribution, 3 shows comment, and 0, 4 and 5
        // show none. Visibility is set both ways on every bind because rows are recycled.
        int[] buttons = {R.id.textView_cancle_order, R.id.textView_pay, R.id.textView_distribution, R.id.textView_comment};
        // The status whose order each button serves.
        int[] forStatus = {1, 1, 2, 3};
        for (int i = 0; i < buttons.length; i++) {
            View button = findViewById(buttons[i]);
            button.setVisibility(status == forStatus[i] ? VISIBLE : GONE);
            button.setOnClickListener(toListener);
        }
    }
}
