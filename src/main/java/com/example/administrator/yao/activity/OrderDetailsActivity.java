/*
 * Order-details screen that wraps the card-list template in the shared top-bar frame and sets its
 * title; it does not read order_id itself.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;

/**
 * An order's details (extra order_id).
 */
public class OrderDetailsActivity extends GBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        // Needs the frame from the line before, which finds the title view.
        setTopTitle("订单详情");
    }
}
