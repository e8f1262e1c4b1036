/*
 * Member-information screen that wraps the card-list template in the shared top-bar frame, then
 * sets the title, which needs that frame first.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;

/**
 * Changes the member's information.
 */
public class ChangeUserInfoActivity extends GBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setTopTitle, because this call is what finds the title view.
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("个人资料");
    }
}
