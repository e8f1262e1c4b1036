/*
 * Shows one delivery-time option, chosen by the "type" extra, and returns it to the caller.
 * Tapping the option sets its text as the "time" result extra with RESULT_OK and closes the
 * screen.
 */
package com.example.administrator.yao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.selectTime.SelectTimeCard;

public class SelectTimeActivity extends GBaseActivity {
    private MaterialListView listview;
    private String type;
    private String time;
    /**
     * A "type" extra equal to this value picks the warehouse-express option; any other value picks
     * the branch-delivery option.
     */
    private final static String HEAD = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
    }

    void initView() {
        setTopTitle("选择送货时间");

        listview = (MaterialListView) findViewById(R.id.material_listview);

        AlphaCard alphaCard = new AlphaCard(this);
        // Sizes go through AbViewUtil.scaleValue so they scale with the 720x1280 design layout.
        alphaCard.setItemHeight(AbViewUtil.scaleValue(this,34f));
        AlphaCard dividerCard = new AlphaCard(this);
        dividerCard.setItemHeight(AbViewUtil.scaleValue(this,1f));
        listview.add(alphaCard);

        // Callers must always pass "type"; without it getStringExtra returns null and the equals
        // call throws.
        type = getIntent().getStringExtra("type");
        if(type.equals(HEAD)){
            SelectTimeCard selectTimeCard = new SelectTimeCard(this);
            selectTimeCard.setTitle("广州总仓快递发货");
            selectTimeCard.setIsSelect(true);
            selectTimeCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    time = "广州总仓快递发货";
                    // The returned text is the same label the card shows.
                    Intent intent = new Intent();
                    intent.putExtra("time",time);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            });
            listview.add(selectTimeCard);
        }
        else{
            SelectTimeCard selectTimeCard = new SelectTimeCard(this);
            selectTimeCard.setTitle("分店配送2小时内到家");
            selectTimeCard.setIsSelect(true);
            selectTimeCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    time = "分店配送2小时内到家";
                    Intent intent = new Intent();
                    intent.putExtra("time",time);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            });
            listview.add(selectTimeCard);
            // The divider card is added only in the branch-delivery case.
            listview.add(dividerCard);
        }
    }
}
