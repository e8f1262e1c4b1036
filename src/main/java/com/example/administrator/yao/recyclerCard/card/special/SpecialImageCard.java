/*
 * Describes one picture row: an image URL plus an optional size in pixels for the
 * card_special_image layout.
 */
package com.example.administrator.yao.recyclerCard.card.special;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * A picture; at the given size in pixels when a width is set.
 */
public class SpecialImageCard extends Card {
    private String url;
    /**
     * 0 until set, the int default, which stands for no width given.
     */
    private int width;
    /**
     * In pixels, and used only together with a width.
     */
    private int height;

    public SpecialImageCard(Context context) {
        super(context);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getLayout() {
        return R.layout.card_special_image;
    }
}
