/*
 * Shows hot search terms as clickable tags, built the same way as the history card but without a
 * clear button. The card's hot-search list feeds both setTags arguments of the FView, and each tap
 * searches for the tapped term through the hosting activity.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.SearchGoodsActivity;
import com.example.administrator.yao.control.FView;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotCard;

import java.util.ArrayList;

public class SearchGoodsHotCardView extends CardItemView<SearchGoodsHotCard> {

    private Context context;
    private FView fview;
    private ArrayList<String> hotSearch;
    private SearchGoodsHotCard searchGoodsHotCard;

    public SearchGoodsHotCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchGoodsHotCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchGoodsHotCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final SearchGoodsHotCard card) {
        super.build(card);

        searchGoodsHotCard = card;
        fview = (FView) findViewById(R.id.fview);
        fview.setTag("NotScale");

        hotSearch = card.getHotSearch();
        // Tapping bypasses the card's button listener and calls TaskGetGoodsList directly, so the
        // context passed to the constructor must be a SearchGoodsActivity or the cast throws on
        // the first tap.
        fview.setOnTagListener(new FView.OnTagListener<String>() {
            @Override
            public void onClick(View v, String info) {
                ((SearchGoodsActivity) context).TaskGetGoodsList(info);
            }
        });
        fview.setTags(hotSearch, hotSearch);
    }


}
