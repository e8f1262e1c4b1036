/*
 * A RecyclerView for cards: the two-argument constructor, which the one-argument one also calls,
 * installs a LinearLayoutManager and a MaterialListAdapter, and add, remove and clear pass Card
 * objects on to that adapter.
 */
package com.example.administrator.yao.recyclerCard.basic;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * A list of cards, vertical unless given another layout manager.
 */
public class MaterialListView extends RecyclerView {

    public MaterialListView(Context context) {
        this(context, null);
    }

    public MaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MaterialListAdapter());
    }

    /**
     * The cast expects the adapter installed in the constructor. If setAdapter is later given
     * another type, add, remove and clear throw ClassCastException.
     */
    private MaterialListAdapter adapter() {
        return (MaterialListAdapter) getAdapter();
    }

    public void add(Card card) {
        adapter().add(card);
    }

    public void remove(Card card) {
        adapter().remove(card);
    }

    public void clear() {
        adapter().clear();
    }
}
