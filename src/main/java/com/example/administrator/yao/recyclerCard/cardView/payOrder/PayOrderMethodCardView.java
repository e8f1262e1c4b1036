/*
 * Renders one payment choice in a list of pay methods. build reads the card's PayEntity for the
 * name and description, picks a selected or unselected mark from card.isSelect(), shows or hides
 * the divider from card.isNeedLine(), and picks a logo by payment code. A tap anywhere on the row
 * goes to the card's button listener. The row keeps no selection state of its own: the mark
 * reflects the card only as of the last build, so a change appears after build runs again with the
 * updated card.
 */
package com.example.administrator.yao.recyclerCard.cardView.payOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.payOrder.PayOrderMethodCard;

public class PayOrderMethodCardView extends CardItemView<PayOrderMethodCard> {

    private Context context;
    private ImageView imageView_logo;
    private TextView textView_name;
    private TextView textView_content;
    private ImageView imageView_is_select;
    private View view_view;
    private OnlinePayinfo.PayEntity payEntity;

    public PayOrderMethodCardView(Context context) {
        super(context);
        this.context = context;
    }

    public PayOrderMethodCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PayOrderMethodCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final PayOrderMethodCard card) {
        super.build(card);

        payEntity = card.getPayEntity();
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_content = (TextView) findViewById(R.id.textView_content);
        imageView_is_select = (ImageView) findViewById(R.id.imageView_is_select);
        textView_name.setText(payEntity.getPayment_name());
        textView_content.setText(payEntity.getPayment_desc());
        view_view = findViewById(R.id.view_view);
        if (card.isSelect()){
            App.imageLoader.displayImage("drawable://"+R.drawable.coupon_selected_applet,imageView_is_select,ImageUtil.OptionsNormal());
        }else {
            App.imageLoader.displayImage("drawable://"+R.drawable.coupon_no_selected_applet,imageView_is_select,ImageUtil.OptionsNormal());
        }
        if (card.isNeedLine()){
            view_view.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE removes the divider's space as well, so rows without a
            // line take less height.
            view_view.setVisibility(View.GONE);
        }

        // Only "alipay" and "weixin" get a logo; any other code leaves imageView_logo untouched.
        // The code must be non-null, since equals is called on it.
        if (payEntity.getPayment_code().equals("alipay")) {
            App.displayImageHttpOrFile("res:///"+R.drawable.alipay_logo,
                    imageView_logo);
        } else if (payEntity.getPayment_code().equals("weixin")) {
            App.displayImageHttpOrFile("res:///"+R.drawable.weixin_logo,
                    imageView_logo);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
