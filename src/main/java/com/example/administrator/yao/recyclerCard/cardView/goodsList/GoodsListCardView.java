/*
 * Binds a goods result row. build reads the card's GoodsListBean and passes the picture address
 * and image view to App.displayImageHttpOrFile. It then writes the name and price and sets a click
 * listener that opens GoodsDetailsActivity with the goods id. Each constructor keeps the context
 * because the listener needs it to start that activity.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodsList;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;

/**
 * A goods row: picture, name and price; a tap opens the goods' details.
 */
public class GoodsListCardView extends CardItemView<GoodsListCard> {

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * and the intent here sets no flags, so the view should be inflated with an Activity context.
     */
    private Context context;
    private ImageView imageView_goods;
    private TextView textView_name;
    private TextView textView_price;

    public GoodsListCardView(Context context) {
        super(context);
        this.context = context;
    }

    public GoodsListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GoodsListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(GoodsListCard card) {
        super.build(card);
        // Declared final so the click listener captures this bind's bean; a rebind installs a new
        // listener with the new bean.
        final GoodsListBean goodsListBean = card.getGoodsListBean();
        imageView_goods = (ImageView) findViewById(R.id.imageView_goods);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_price = (TextView) findViewById(R.id.textView_price);
        App.displayImageHttpOrFile(goodsListBean.getDefault_image(), imageView_goods);
        textView_name.setText(goodsListBean.getGoods_name());
        // The price appears as received after the yuan sign, so whatever getPrice returns is shown
        // unformatted.
        textView_price.setText("¥" + goodsListBean.getPrice());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goodsListBean.getGoods_id());
                context.startActivity(intent);
            }
        });
    }
}
