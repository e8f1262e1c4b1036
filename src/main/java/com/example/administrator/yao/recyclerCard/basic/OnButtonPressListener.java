package com.example.administrator.yao.recyclerCard.basic;

import android.view.View;

import com.example.administrator.yao.recyclerCard.card.Card;

public interface OnButtonPressListener {
    /**
     * view is the tapped view, card the card that it shows.
     */
    void onButtonPressedListener(View view, Card card);
}
