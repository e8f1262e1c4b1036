/*
 * Keeps the cards in an ordered list and uses each card's layout resource id as its view type, so
 * views are inflated from that id and recycled only among cards sharing a layout. Binding casts
 * the root to CardItemView and calls build with the card. add, remove and clear are
 * package-private and notify the RecyclerView of each change.
 */
package com.example.administrator.yao.recyclerCard.basic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.recyclerCard.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cards; one view type per card layout.
 */
public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.ViewHolder> {
    private final List<Card> cards = new ArrayList<Card>();

    static class ViewHolder extends RecyclerView.ViewHolder {
        /** A view is scaled from the design once, after its first build has tagged its "NotScale" views. */
        boolean scaled;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return cards.get(position).getLayout();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id; the inflated root must be a CardItemView or the cast in
        // onBindViewHolder throws.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((CardItemView<Card>) holder.itemView).build(cards.get(position));
        // Recycled holders keep their scaled sizes, so later binds skip scaling.
        if (!holder.scaled) {
            AbViewUtil.scaleContentView(holder.itemView);
            holder.scaled = true;
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public Card getCard(int position) {
        return cards.get(position);
    }

    /**
     * Appends and notifies only the new last position.
     */
    void add(Card card) {
        cards.add(card);
        notifyItemInserted(cards.size() - 1);
    }

    void remove(Card card) {
        // A card not in the list is ignored; with duplicates only the first match is removed.
        int position = cards.indexOf(card);
        if (position >= 0) {
            cards.remove(position);
            notifyItemRemoved(position);
        }
    }

    void clear() {
        cards.clear();
        notifyDataSetChanged();
    }
}
