/*
 * Binds one promotional offer: the amount, name and alt text come from the card's activity info
 * and are set as plain text. The get button reports taps to the card's button listener together
 * with the card, so the handler decides what claiming does.
 */
package com.example.administrator.yao.recyclerCard.cardView.special;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.special.SpecialCouponCard;

/**优惠活动
 */
public class SpecialCouponCardView extends CardItemView<SpecialCouponCard> {

    private Context context;
    private ImageView imageView_image;
    private TextView textView_money;
    private TextView testView_name;
    private TextView testView_describe;
    private TextView textView_get;

    public SpecialCouponCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SpecialCouponCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SpecialCouponCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final SpecialCouponCard card) {
        super.build(card);
        imageView_image = (ImageView) findViewById(R.id.imageView_image);
        textView_money = (TextView) findViewById(R.id.textView_money);
        testView_describe = (TextView) findViewById(R.id.testView_describe);
        textView_get = (TextView) findViewById(R.id.textView_get);
        testView_name = (TextView) findViewById(R.id.testView_name);

        // All three values are read from getActivityInfo() without a null check, so the card must
        // carry activity info before build runs.
        textView_money.setText(card.getActivityInfo().getFavourable_amount());
        testView_name.setText(card.getActivityInfo().getFavourable_name());
        testView_describe.setText(card.getActivityInfo().getAlt());
        // Only the get button gets a listener in this method, and the handler receives
        // textView_get as the view.
        textView_get.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
