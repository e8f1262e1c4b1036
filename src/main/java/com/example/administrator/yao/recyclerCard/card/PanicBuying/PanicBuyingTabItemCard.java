/*
 * Holds one flash-sale session for a tab row: the session entry, the server's current time,
 * whether the tab is selected, and the row view that PanicBuyingTabItemCardView records while
 * binding.
 */
package com.example.administrator.yao.recyclerCard.card.PanicBuying;

import android.content.Context;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.PanicBuyingListInfo;
import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * A flash-sale session's tab.
 */
public class PanicBuyingTabItemCard extends Card {
    private int position;
    private PanicBuyingListInfo.SpikeListEntity info;
    /**
     * True gives a red background with white text; false gives a white background with dark text.
     */
    private boolean isSelect;
    /**
     * Holds decimal seconds. The tab view parses it with Long.parseLong, so it must be set and
     * numeric before binding.
     */
    private String curTime;
    /**
     * Rows are recycled, so the stored view may by now be bound to another card.
     */
    private View view;

    public PanicBuyingTabItemCard(Context context) {
        super(context);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PanicBuyingListInfo.SpikeListEntity getInfo() {
        return info;
    }

    public void setInfo(PanicBuyingListInfo.SpikeListEntity info) {
        this.info = info;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    /**
     * The item view that last showed this card.
     */
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public int getLayout() {
        return R.layout.card_panic_buying_tab;
    }
}
