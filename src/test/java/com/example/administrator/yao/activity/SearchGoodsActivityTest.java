/*
 * Robolectric tests for product search, whose results are cards in a MaterialListView. cards()
 * reads the cards back and goodsNames() keeps only the names from GoodsListCard items. search()
 * types a word, taps the search button and waits for either matching goods or the no-result card.
 * tap() presses a sort header and waits for the refresh to end. Tests cover results and saved
 * history, sort direction and arrows, paging, the no-result call offer, and the history and
 * hot-word tags.
 */
package com.example.administrator.yao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.control.FView;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNoResultCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {
    private SearchGoodsActivity activity;
    private MaterialListView list;

    @Before
    public void setUp() {
        Shop.start();
    }

    private void open() {
        activity = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        list = (MaterialListView) activity.findViewById(R.id.listview);
        // The hot-word card comes from the server, so open() returns only once one is in the
        // adapter; every test starts from that state.
        Shop.waitFor(() -> cards().stream().anyMatch(card -> card instanceof SearchGoodsHotCard));
    }

    private List<Card> cards() {
        List<Card> cards = new ArrayList<>();
        // Reads from the adapter rather than the laid-out children, so cards scrolled out of view
        // are counted too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            cards.add(((MaterialListAdapter) list.getAdapter()).getCard(i));
        }
        return cards;
    }

    private List<String> goodsNames() {
        List<String> names = new ArrayList<>();
        for (Card card : cards()) {
            if (card instanceof GoodsListCard) {
                names.add(((GoodsListCard) card).getGoodsListBean().getGoods_name());
            }
        }
        return names;
    }

    private void search(String word) {
        ((EditText) activity.findViewById(R.id.editText_search)).setText(word);
        activity.findViewById(R.id.textView_search_button).performClick();
        // && binds tighter than ||, so this waits until the first goods name contains the word or
        // the first card is the no-result card. Results that do not lead with the word would keep
        // it waiting.
        Shop.waitFor(() -> goodsNames().size() > 0 && goodsNames().get(0).contains(word)
                || cards().get(0) instanceof SearchGoodsNoResultCard);
    }

    /** Runs a sort tap and waits for its page of results. */
    private List<String> tap(int id) {
        activity.findViewById(id).performClick();
        // The sort reloads through the swipe refresh layout, so the end of refreshing marks the
        // new page; the short idle that follows gives the cards time to be replaced before they
        // are read.
        Shop.waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) activity.findViewById(R.id.superSwipeRefresh)).isRefreshing());
        Shop.idle(50);
        return goodsNames();
    }

    private int arrow(int id) {
        // Compares the resource id the drawable was built from, which tells the up arrow from the
        // down arrow.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void searchListsTheGoodsAndSavesTheWord() {
        open();
        assertEquals(List.of("热搜", "感冒", "维生素", "口罩"), Shop.texts(list.getChildAt(0)));
        search("维生素");
        assertEquals(List.of("维生素C片 100片", "维生素B族片 60片", "复合维生素片 90片", "钙维生素D片 60片"), goodsNames());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.head_bar).getVisibility());
        // History is saved as a comma-joined string under the "history" key; after one search it
        // holds only that word.
        assertEquals("维生素", AbSharedUtil.getString(activity, "history"));
        // Row 0 is the first goods card, and its goods id 108 must be passed on as the "goods_id"
        // extra.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("108", details.getStringExtra("goods_id"));
    }

    @Test
    public void historyKeepsNineMostRecentFirstWithoutRepeats() {
        // Nine stored words, with the word about to be searched already in the middle.
        AbSharedUtil.putString(org.robolectric.RuntimeEnvironment.getApplication(), "history", "a,b,c,口罩,d,e,f,g,h");
        open();
        assertTrue(cards().get(0) instanceof SearchGoodsHistoryCard);
        search("口罩");
        // Searching a stored word moves it to the front and drops its old place, keeping nine:
        // a,b,c,口罩,d,… becomes 口罩,a,b,c,d,…. A new word then goes first and the last one, h, falls
        // off, so the list stays at nine.
        assertEquals("口罩,a,b,c,d,e,f,g,h", AbSharedUtil.getString(activity, "history"));
        search("维生素");
        assertEquals("维生素,口罩,a,b,c,d,e,f,g", AbSharedUtil.getString(activity, "history"));
    }

    @Test
    public void sortTapsFlipTheDirectionAndTheArrow() {
        open();
        search("维生素");
        // The first tap on a sort header sorts one way and shows the up arrow; the second tap
        // reverses the order and shows the down arrow.
        assertEquals(List.of("钙维生素D片 60片", "维生素B族片 60片", "复合维生素片 90片", "维生素C片 100片"), tap(R.id.relativeLayout_sales_volume));
        assertEquals(R.mipmap.goods_up, arrow(R.id.salesVolume_arrow));
        assertEquals(List.of("维生素C片 100片", "复合维生素片 90片", "维生素B族片 60片", "钙维生素D片 60片"), tap(R.id.relativeLayout_sales_volume));
        assertEquals(R.mipmap.goods_down, arrow(R.id.salesVolume_arrow));
        List<String> byPrice = tap(R.id.relativeLayout_price);
        assertEquals(R.mipmap.goods_up, arrow(R.id.price_arrow));
        // Switching to price sort clears the sales arrow, which is left as a bitmap drawable with
        // no bitmap.
        assertNull(((android.graphics.drawable.BitmapDrawable) ((ImageView) activity.findViewById(R.id.salesVolume_arrow)).getDrawable()).getBitmap());
        List<String> reversed = new ArrayList<>(tap(R.id.relativeLayout_price));
        java.util.Collections.reverse(reversed);
        // Rather than fixing a price order, this only checks that the second price tap gives the
        // first order reversed.
        assertEquals(byPrice, reversed);
        // The default header restores the unsorted order seen right after the search.
        assertEquals(List.of("维生素C片 100片", "维生素B族片 60片", "复合维生素片 90片", "钙维生素D片 60片"), tap(R.id.relativeLayout_default));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPage() {
        open();
        search("感冒");
        // The first page holds ten goods; scrolling to position 9, the last one, must fetch the
        // next page, which adds one more.
        assertEquals(10, goodsNames().size());
        list.scrollToPosition(9);
        Shop.waitFor(() -> goodsNames().size() == 11);
        assertEquals("感冒清胶囊 30粒", goodsNames().get(10));
    }

    @Test
    public void noResultOffersToCallTheServicePhone() {
        // The service number is read from the "phone" preference, which is set before opening.
        AbSharedUtil.putString(org.robolectric.RuntimeEnvironment.getApplication(), "phone", "4008123456");
        open();
        search("没有的药");
        // With no match, the list holds only the no-result card and the sort bar is hidden.
        assertEquals(1, cards().size());
        assertEquals(View.GONE, activity.findViewById(R.id.head_bar).getVisibility());
        list.getChildAt(0).findViewById(R.id.textView_call).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("呼叫4008123456", dialog.getTitleText());
        // Confirming the dialog must start a dial intent that carries the same number as a tel:
        // uri.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008123456", dial.getDataString());
    }

    @Test
    public void tagsEmptyBoxClearAndCancel() {
        AbSharedUtil.putString(org.robolectric.RuntimeEnvironment.getApplication(), "history", "口罩");
        open();
        // Searching with an empty box must leave the history card first.
        activity.findViewById(R.id.textView_search_button).performClick();
        Shop.idle(200);
        assertTrue(cards().get(0) instanceof SearchGoodsHistoryCard);
        ((FView<?>) list.getChildAt(1).findViewById(R.id.fview)).getChildAt(2).performClick();
        Shop.waitFor(() -> !goodsNames().isEmpty());
        assertEquals("维生素", ((EditText) activity.findViewById(R.id.editText_search)).getText().toString());
        // Cancel clears the box and brings back the history and hot cards, in that order.
        activity.findViewById(R.id.imageView_cancle).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.editText_search)).getText().toString());
        assertTrue(cards().get(0) instanceof SearchGoodsHistoryCard);
        assertTrue(cards().get(1) instanceof SearchGoodsHotCard);
        Shop.idle(50);
        // Clearing history removes the preference and the history card, leaving only the hot card.
        list.getChildAt(0).findViewById(R.id.textView_clean_history).performClick();
        assertEquals(1, cards().size());
        assertNull(AbSharedUtil.getString(activity, "history"));
    }
}
