/*
 * Shows the search history as clickable tags plus a clear-history button. Each build stores the
 * card, hands its history list to the FView as both setTags arguments, and wires tag taps straight
 * to the hosting activity's TaskGetGoodsList with the tapped string. The clear button goes through
 * the card's button listener instead.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.SearchGoodsActivity;
import com.example.administrator.yao.control.FView;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryCard;

import java.util.ArrayList;

public class SearchGoodsHistoryCardView extends CardItemView<SearchGoodsHistoryCard> {

    private Context context;
    private TextView textView_clean_history;
    private FView fview;
    private ArrayList<String> historyList;
    private SearchGoodsHistoryCard searchGoodsHistoryCard;

    public SearchGoodsHistoryCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchGoodsHistoryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchGoodsHistoryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final SearchGoodsHistoryCard card) {
        super.build(card);

        searchGoodsHistoryCard = card;
        historyList = card.getHistoryList();
        fview = (FView) findViewById(R.id.fview);
        textView_clean_history = (TextView) findViewById(R.id.textView_clean_history);
        textView_clean_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the card through the field, which build reassigns each time, so it refers
                // to the most recently built card.
                searchGoodsHistoryCard.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });

        fview.setTag("NotScale");
        // The cast requires this view to be created with a SearchGoodsActivity as its context; any
        // other context throws ClassCastException on the first tag tap.
        fview.setOnTagListener(new FView.OnTagListener<String>() {
            @Override
            public void onClick(View v, String info) {
                ((SearchGoodsActivity) context).TaskGetGoodsList(info);
            }
        });
        fview.setTags(historyList,historyList);
    }
}
