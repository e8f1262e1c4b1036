/*
 * Binds a flash-sale session tab and records the row on the card. It shows the session's start as
 * hours and minutes, then compares the server time with the session's start and end to choose one
 * of three state labels. It colours the row by selection and passes taps on to the card's press
 * listener. All three times are decimal strings of seconds.
 */
package com.example.administrator.yao.recyclerCard.cardView.PanicBuying;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingTabItemCard;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A session tab: its start time and its state at the server's time; the selected tab is marked.
 */
public class PanicBuyingTabItemCardView extends CardItemView<PanicBuyingTabItemCard> {

    private TextView textView_time;
    private TextView textView_state;

    public PanicBuyingTabItemCardView(Context context) {
        super(context);
    }

    public PanicBuyingTabItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanicBuyingTabItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(final PanicBuyingTabItemCard card) {
        super.build(card);
        card.setView(this);
        textView_time = (TextView) findViewById(R.id.textView_time);
        textView_state = (TextView) findViewById(R.id.textView_state);
        // Long.parseLong throws NumberFormatException on null or non-numeric text, so all three
        // times must be set as digits.
        long start = Long.parseLong(card.getInfo().getStart_time());
        long end = Long.parseLong(card.getInfo().getEnd_time());
        long now = Long.parseLong(card.getCurTime());
        // Seconds times 1000 gives the milliseconds Date expects, so start 3600 becomes 3 600 000.
        // The format uses the device's default time zone.
        textView_time.setText(new SimpleDateFormat("HH:mm").format(new Date(start * 1000)));
        // The bounds count as running. With start 100 and end 200, now 99 is upcoming, 100 and 200
        // are running, and 201 is ended.
        if (now < start) {
            textView_state.setText("即将开始");
        } else if (now > end) {
            textView_state.setText("已结束");
        } else {
            textView_state.setText("抢购中");
        }
        // The text colours and background are set on every bind, for both cases, because a
        // recycled row may still carry the other look.
        int textColor = getResources().getColor(card.isSelect() ? R.color.white : R.color.text_black3);
        textView_time.setTextColor(textColor);
        textView_state.setTextColor(textColor);
        setBackgroundColor(getResources().getColor(card.isSelect() ? R.color.red : R.color.white));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
