package com.example.administrator.yao.recyclerCard.cardView.orderSuccess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessHeadCard;

public class OrderSuccessHeadCardView extends CardItemView<OrderSuccessHeadCard> {

    private Context context;
    private ImageView bg;

    public OrderSuccessHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSuccessHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSuccessHeadCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(OrderSuccessHeadCard card) {
        super.build(card);
        bg = (ImageView) findViewById(R.id.bg);
        ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
        layoutParams.width = App.getInstance().screenWidth;
        // Height is 266/1280 of the screen height, and multiplying before dividing keeps the
        // integer result exact enough: a 1920-pixel screen gives 1920*266/1280 = 399.
        layoutParams.height = App.getInstance().screenHeight*266/1280;
        bg.setLayoutParams(layoutParams);
        bg.setTag("NotScale");
        App.displayImageHttpOrFile("res:///"+R.drawable.order_success_head,bg);
    }
}
