/*
 * Fills a recommendation card from the card's UserRecommendInfo: a full-width header image sized
 * by a fixed aspect ratio, the user's invite code, and a server-provided descriptive text. The
 * share and code buttons both forward taps to the card's button listener, which tells them apart
 * by the view it receives. Every getter chain from getUserRecommendInfo() down is dereferenced
 * without checks, so each level must be non-null before build runs.
 */
package com.example.administrator.yao.recyclerCard.cardView.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.recommend.RecommendCard;

public class RecommendCardView extends CardItemView<RecommendCard> {

    private Context context;
    private ImageView imageView_recommend_head;
    private TextView textView_share;
    private TextView textView_code;
    private TextView textView_user_code;
    private TextView textView_text;
    private RelativeLayout relativeLayout_bg;
    private ImageView imageView_recommend_text_bg;

    public RecommendCardView(Context context) {
        super(context);
        this.context = context;
    }

    public RecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    //获取样式文件中定义的控件，并设置监听
    @Override
    public void build(final RecommendCard card) {
        super.build(card);

        textView_share = (TextView) findViewById(R.id.textView_share);
        textView_code = (TextView) findViewById(R.id.textView_code);
        textView_user_code = (TextView) findViewById(R.id.textView_user_code);
        imageView_recommend_head = (ImageView) findViewById(R.id.imageView_recommend_head);
        relativeLayout_bg = (RelativeLayout) findViewById(R.id.relativeLayout_bg);
        // The background layout and the header image are tagged "NotScale", while textView_text is
        // scaled explicitly through AbViewUtil.scaleView just below.
        relativeLayout_bg.setTag("NotScale");
        textView_text = (TextView) findViewById(R.id.textView_text);
        AbViewUtil.scaleView(textView_text);

        imageView_recommend_head.setTag("NotScale");
        //根据图片的比例设置图片的大小
        imageView_recommend_head.getLayoutParams().width = App.getInstance().screenWidth;
        // The height follows a 720:437 ratio of the screen width, multiplying first so the integer
        // division truncates only once: 720 gives 437, and 1080 gives 471960/720 = 655.
        imageView_recommend_head.getLayoutParams().height = App.getInstance().screenWidth*437/720;
        App.displayImageHttpOrFile(card.getUserRecommendInfo().getRecommend_desc().getRecommend_img().getSetting_value(),
                imageView_recommend_head);

        //设置各控件的显示文字等
        textView_user_code.setText("邀请码："+card.getUserRecommendInfo().getCode());
        textView_text.setText(card.getUserRecommendInfo().getRecommend_desc().getRecommend_text().getSetting_value());
        textView_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调方法
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });

        // This is the same listener call as the share button's, so only the view argument tells
        // the handler which button was pressed.
        textView_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }
}
