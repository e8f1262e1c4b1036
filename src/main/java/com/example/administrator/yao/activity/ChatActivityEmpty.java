/*
 * Customer-service chat screen that wraps the card-list template in the shared top-bar frame and
 * titles it; it requests no data itself.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;

/**
 * Customer-service chat, opened from the unread-message notification.
 */
public class ChatActivityEmpty extends GBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        // Works only after setContentViewFor720_1280, because that call finds the title view it
        // writes to.
        setTopTitle("在线客服");
    }
}
