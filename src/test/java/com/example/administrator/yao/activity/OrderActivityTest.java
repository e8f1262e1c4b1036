/*
 * Exercises a logged-in member's order list against the stub shop server: filtering by status, the
 * title menu, paging and pull-to-refresh, completing and cancelling orders, and the pay screen.
 * open(status) builds the screen with a status extra, and settle() waits for loading to end.
 * statuses() reads each order's status from the adapter's cards rather than from views, so rows
 * off screen count too. Several tests edit ShopServer.data() directly to set up or check server
 * state.
 */
package com.example.administrator.yao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.control.BadgeView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.order.OrderItemCard;
import com.example.administrator.yao.recyclerCard.card.payOrder.PayOrderMethodCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    private OrderActivity activity;
    private MaterialListView list;

    @Before
    public void setUp() {
        Shop.start();
        // Every test runs as the stored stub member.
        Shop.login();
    }

    private void open(String status) {
        // A null status makes the screen show all orders under the all-orders title.
        Intent intent = new Intent(App.getInstance(), OrderActivity.class).putExtra("status", status);
        activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        list = (MaterialListView) activity.findViewById(R.id.listview);
        settle();
    }

    private void settle() {
        // Loading counts as over once the refresh spinner is off and the list has rows; the extra
        // 100 ms lets those rows lay out.
        Shop.waitFor(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.superSwipeRefresh)).isRefreshing()
                && list.getAdapter().getItemCount() > 0);
        Shop.idle(100);
    }

    private List<String> statuses() {
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            statuses.add(((OrderItemCard) ((MaterialListAdapter) list.getAdapter()).getCard(i)).getOrderInfo().getStatus());
        }
        return statuses;
    }

    /**
     * Each status icon's count badge is child 1 of the icon's parent.
     */
    private BadgeView badge(int imageId) {
        return (BadgeView) ((ViewGroup) activity.findViewById(imageId).getParent()).getChildAt(1);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void ordersByStatusWithCountBadges() {
        open(null);
        assertEquals("全部订单", title());
        // All orders shows a first page of 10 rows; the badges read 3 awaiting payment and 4
        // awaiting receipt.
        assertEquals(10, statuses().size());
        assertEquals("3", badge(R.id.imageView_payment).getText().toString());
        assertEquals(View.VISIBLE, badge(R.id.imageView_received).getVisibility());
        assertEquals("4", badge(R.id.imageView_received).getText().toString());
        open("1");
        assertEquals("待付款", title());
        // Status 1 lists only its three pending-payment orders.
        assertEquals(List.of("1", "1", "1"), statuses());
    }

    @Test
    public void theTitleTogglesTheMenuAndAnEntryRefilters() {
        // With every status-3 order removed from the server data, the evaluated badge is expected
        // to be GONE.
        ShopServer.data().getJSONArray("orders").removeIf(order -> "3".equals(((com.alibaba.fastjson.JSONObject) order).getString("status")));
        open("0");
        View menu = activity.findViewById(R.id.linearLayout_menu);
        assertEquals(View.GONE, badge(R.id.imageView_evaluated).getVisibility());
        // Tapping the title opens the menu and flips the arrow to sanjiao_up. Choosing an entry
        // closes the menu, retitles the screen and reloads with that status, here 2.
        activity.findViewById(R.id.linearLayout_title).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(R.drawable.sanjiao_up, shadowOf(((ImageView) activity.findViewById(R.id.imageView_sanjiao)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.linearLayout_received).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("待收货", title());
        settle();
        assertEquals(List.of("2", "2", "2", "2"), statuses());
    }

    @Test
    public void pullRefreshesAndTheEndLoadsTheNextPage() {
        open("0");
        // Scrolling to the tenth row, the last of page one, loads page two and brings the list to
        // 13 rows.
        list.scrollToPosition(9);
        Shop.waitFor(() -> statuses().size() == 13);
        // Server order 12 changes to status 4. The refresh must reload from page one, dropping
        // back to 10 rows with a status-4 order first.
        ShopServer.data().getJSONArray("orders").getJSONObject(12).put("status", "4");
        ((SwipeRefreshLayout) activity.findViewById(R.id.superSwipeRefresh)).setRefreshing(true);
        // The spinner is switched on as a pull would switch it, and Refresh is called directly
        // instead of simulating the gesture.
        activity.Refresh(list);
        Shop.waitFor(() -> statuses().size() == 10 && statuses().get(0).equals("4"));
    }

    private void confirmOn(int buttonId) {
        // Acts on the first row and confirms the question dialog. It then waits until the row's
        // status is gone from the list or fewer than four rows remain, and settles.
        list.getChildAt(0).findViewById(buttonId).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Shop.waitFor(() -> !statuses().contains(buttonId == R.id.textView_distribution ? "2" : "1") || statuses().size() < 4);
        settle();
    }

    @Test
    public void completingAndCancellingMoveTheOrderAndSetOk() {
        open("2");
        confirmOn(R.id.textView_distribution);
        // Completing an order awaiting receipt drops the list from 4 rows to 3, sets server order
        // 12 to status 3 and sets RESULT_OK for the caller.
        assertEquals(List.of("2", "2", "2"), statuses());
        assertEquals("3", ShopServer.data().getJSONArray("orders").getJSONObject(12).getString("status"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        open("1");
        confirmOn(R.id.textView_cancle_order);
        // Cancelling a pending-payment order leaves two rows, sets server order 7 to status 5 and
        // again sets RESULT_OK.
        assertEquals(List.of("1", "1"), statuses());
        assertEquals("5", ShopServer.data().getJSONArray("orders").getJSONObject(7).getString("status"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void payOpensThePayScreenWhereATapMovesTheMark() {
        open("1");
        list.getChildAt(0).findViewById(R.id.textView_pay).performClick();
        // Pay starts a screen for a result with the first pending order's id, 1008; that intent is
        // reused to build the pay screen.
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("1008", pay.getStringExtra("order_id"));
        PayOrderActivity payOrder = Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
        MaterialListView methods = (MaterialListView) payOrder.findViewById(R.id.material_listview);
        // Three methods in order: alipay_logo, weixin_logo, and a last row whose view_view is
        // GONE.
        Shop.waitFor(() -> methods.getChildCount() == 3);
        assertEquals(R.drawable.alipay_logo, shadowOf(((ImageView) methods.getChildAt(0).findViewById(R.id.imageView_logo)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.weixin_logo, shadowOf(((ImageView) methods.getChildAt(1).findViewById(R.id.imageView_logo)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, methods.getChildAt(2).findViewById(R.id.view_view).getVisibility());
        // After a tap on the second method, it must be the only selected card, and its mark image
        // must have a drawable.
        methods.getChildAt(1).performClick();
        Shop.idle(100);
        List<Boolean> selected = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            selected.add(((PayOrderMethodCard) ((MaterialListAdapter) methods.getAdapter()).getCard(i)).isSelect());
        }
        assertEquals(List.of(false, true, false), selected);
        assertTrue(((ImageView) methods.getChildAt(1).findViewById(R.id.imageView_is_select)).getDrawable() != null);
    }
}
