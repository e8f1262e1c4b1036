/*
 * Lays out two goods side by side in one row of a special-offers list. build sizes both images as
 * equal squares that split the screen width minus a scaled margin, strikes through the market
 * prices, then fills each half from the card's left or right goods entity. A missing right entity
 * hides that half but keeps its space; a missing left entity leaves that half as it was. Every
 * click target on either side forwards the same card to the button listener, which must tell side
 * and target apart from the view it gets.
 */
package com.example.administrator.yao.recyclerCard.cardView.special;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.special.SpecialGoodsCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class SpecialGoodsCardView extends CardItemView<SpecialGoodsCard> {

    private Context context;
    private SimpleDraweeView imageView_left;
    private TextView textView_name_left;
    private TextView textView_price_left;
    private TextView textView_market_price_left;
    private TextView textView_buy_left;
    private SimpleDraweeView imageView_right;
    private TextView textView_name_right;
    private TextView textView_price_right;
    private TextView textView_market_price_right;
    private TextView textView_buy_right;
    private LinearLayout linearLayout_left;
    private LinearLayout linearLayout_right;

    public SpecialGoodsCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SpecialGoodsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SpecialGoodsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final SpecialGoodsCard card) {
        super.build(card);

        imageView_left = (SimpleDraweeView) findViewById(R.id.imageView_left);
        textView_name_left = (TextView) findViewById(R.id.textView_name_left);
        textView_price_left = (TextView) findViewById(R.id.textView_price_left);
        textView_market_price_left = (TextView) findViewById(R.id.textView_market_price_left);
        textView_buy_left = (TextView) findViewById(R.id.textView_buy_left);
        imageView_right = (SimpleDraweeView) findViewById(R.id.imageView_right);
        textView_name_right = (TextView) findViewById(R.id.textView_name_right);
        textView_price_right = (TextView) findViewById(R.id.textView_price_right);
        textView_market_price_right = (TextView) findViewById(R.id.textView_market_price_right);
        textView_buy_right = (TextView) findViewById(R.id.textView_buy_right);
        linearLayout_left = (LinearLayout) findViewById(R.id.linearlayout_left);
        linearLayout_right = (LinearLayout) findViewById(R.id.linearlayout_right);
        // Draws a line through both market prices so they read as the former price next to the
        // current one.
        textView_market_price_left.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
        textView_market_price_right.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );

        // Both images are tagged "NotScale" and then given an explicit pixel size below.
        imageView_left.setTag("NotScale");
        imageView_right.setTag("NotScale");

        ViewGroup.LayoutParams layoutParams = imageView_left.getLayoutParams();
        // Each image is a square with side (screenWidth - scaled 60) / 2, so two fit across the
        // row. For example, a 720-pixel screen with a scaled margin of 60 gives (720 - 60) / 2 =
        // 330 by 330.
        layoutParams.height = (App.getInstance().screenWidth - AbViewUtil.scaleValue(context,60))/2;
        layoutParams.width = (App.getInstance().screenWidth - AbViewUtil.scaleValue(context,60))/2;
        imageView_left.setLayoutParams(layoutParams);

        // The right image repeats the same square size so both halves line up.
        ViewGroup.LayoutParams layoutParamsr = imageView_right.getLayoutParams();
        layoutParamsr.height = (App.getInstance().screenWidth - AbViewUtil.scaleValue(context,60))/2;
        layoutParamsr.width = (App.getInstance().screenWidth - AbViewUtil.scaleValue(context,60))/2;
        imageView_right.setLayoutParams(layoutParamsr);

        // When the left entity is null, nothing is set on the left half and no listeners are
        // attached in this call.
        if (card.getLeftGoodsListEntity() != null){
            App.displayImageHttpOrFile(card.getLeftGoodsListEntity().getDefault_image(),imageView_left);
            textView_name_left.setText(card.getLeftGoodsListEntity().getGoods_name());
            textView_price_left.setText(card.getLeftGoodsListEntity().getPrice());
            // The market price gets a ¥ prefix here, while the current price is set exactly as the
            // entity gives it.
            textView_market_price_left.setText("¥"+card.getLeftGoodsListEntity().getMarket_price());

            // The buy button and the whole left block report to the same listener with the same
            // card, so the view argument is the only way to tell them apart.
            textView_buy_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
                }
            });

            linearLayout_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
                }
            });
        }

        if (card.getRightGoodsListEntity() != null){
            // Set visible explicitly, undoing the INVISIBLE that the else branch sets when a build
            // has no right entity.
            linearLayout_right.setVisibility(VISIBLE);
            App.displayImageHttpOrFile(card.getRightGoodsListEntity().getDefault_image(),imageView_right);
            textView_name_right.setText(card.getRightGoodsListEntity().getGoods_name());
            textView_price_right.setText(card.getRightGoodsListEntity().getPrice());
            textView_market_price_right.setText("¥"+card.getRightGoodsListEntity().getMarket_price());

            // The right-side targets mirror the left ones and pass the same card, so the handler
            // must use the view to learn which side was tapped.
            textView_buy_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
                }
            });

            linearLayout_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
                }
            });
        }else {
            // INVISIBLE hides the right half while keeping its layout space, unlike GONE.
            linearLayout_right.setVisibility(INVISIBLE);
        }
    }
}
