/*
 * Binds one coupon row in a selectable coupon list. build finds the row's child views and fills
 * the amount, name, note and due-time text from the card's CouponInfo. It then paints the
 * background and the blue amount text, and picks one of two indicator drawables from the card's
 * selection flag. A tap on the whole row is handed back to the card's own listener, so the
 * selection state belongs to the card, not to this view.
 */
package com.example.administrator.yao.recyclerCard.cardView.useCoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.useCoupon.UseCouponItemCard;

/**
 * 列表中的优惠券
 */
public class UseCouponItemtCardView extends CardItemView<UseCouponItemCard> {

    private ImageView imageView_is_select , imageView_bg;
    private LinearLayout linearLayout_money;
    private TextView textView_fuhao,textView_money ,textView_name, textView_time,textView_alt;


    private CouponInfo couponInfo;
    private Context context;

    public UseCouponItemtCardView(Context context) {
        super(context);
        this.context=context;
    }

    public UseCouponItemtCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public UseCouponItemtCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    public void build(final UseCouponItemCard card) {
        super.build(card);
        // The card supplies both the coupon data and the selection flag, and child views are
        // looked up again on every bind, so a recycled row refers to its current children.
        couponInfo=card.getCouponInfo();
        imageView_is_select= (ImageView)findViewById(R.id.imageView_is_select);
        imageView_bg=(ImageView)findViewById(R.id.imageView_bg);
        linearLayout_money= (LinearLayout)findViewById(R.id.linearLayout_money);
        textView_fuhao= (TextView)findViewById(R.id.textView_fuhao);
        textView_money=(TextView)findViewById(R.id.textView_money);
        textView_name= (TextView)findViewById(R.id.textView_name);
        textView_alt= (TextView)findViewById(R.id.textView_alt);
        textView_time=(TextView)findViewById(R.id.textView_time);
        textView_money.setText(couponInfo.getFavourable_amount());
        textView_name.setText(couponInfo.getFavourable_name());
        textView_alt.setText(couponInfo.getFavourable_alt());
        textView_time.setText(couponInfo.getDue_time_desc());

        App.displayImageHttpOrFile("res:///"+R.drawable.my_wallet__icon_bg,imageView_bg);
        textView_fuhao.setTextColor(getResources().getColor(R.color.light_blue));
        textView_money.setTextColor(getResources().getColor(R.color.light_blue));
        // Both branches set the indicator, so a recycled row never keeps the previous card's check
        // mark.
        if (card.isSelect()){
            App.imageLoader.displayImage("drawable://"+R.drawable.coupon_selected_applet,imageView_is_select,ImageUtil.OptionsNormal());
        }else {
            App.imageLoader.displayImage("drawable://"+R.drawable.coupon_no_selected_applet,imageView_is_select,ImageUtil.OptionsNormal());
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clicked view and this card are passed to the listener the card carries; this
                // view neither changes the selection nor rebinds itself.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }
}
