/*
 * Robolectric tests for the screen shown after an order is placed. Each test signs in, then
 * launches the activity with an order id and reads its list of cards. The first test checks the
 * header image and the order summary row, and that the two links lead to order details or to the
 * main screen. The second checks that an order the server refuses produces only a toast and an
 * empty list.
 */
package com.example.administrator.yao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderSuccessActivityTest {
    private OrderSuccessActivity activity;
    private MaterialListView list;

    @Before
    public void setUp() {
        Shop.start();
        Shop.login();
    }

    /**
     * Must run before any assertion that touches list, because it builds the activity through
     * setup() and only then looks the list up; the order id travels as the "order_id" extra.
     */
    private void open(String orderId) {
        Intent intent = new Intent(App.getInstance(), OrderSuccessActivity.class).putExtra("order_id", orderId);
        activity = Robolectric.buildActivity(OrderSuccessActivity.class, intent).setup().get();
        list = (MaterialListView) activity.findViewById(R.id.material_listview);
    }

    @Test
    public void placedOrderShowsAndLeadsToDetailsOrHome() {
        open("1003");
        // The order loads asynchronously, so nothing is asserted until both rows are bound: row 0
        // with the header image, row 1 with the summary and links.
        Shop.waitFor(() -> list.getChildCount() == 2);
        assertTrue(Shop.texts(activity.getWindow().getDecorView()).contains("下单成功"));
        assertEquals(R.drawable.order_success_head, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.bg)).getDrawable()).getCreatedFromResId());
        assertEquals(List.of("订单号：20261201003", "应付金额：¥47.30", "收货人：王小明  13800138000", "收货地址：广州市天河区体育西路100号", "查看订单", "返回首页"),
                Shop.texts(list.getChildAt(1)));
        list.getChildAt(1).findViewById(R.id.textView_order_detailed).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1003", details.getStringExtra("order_id"));
        // Tapping the details link must also finish this screen, not only start the details one.
        assertTrue(activity.isFinishing());
        list.getChildAt(1).findViewById(R.id.textView_go_main).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The whole flag set is compared, so any flag set alongside FLAG_ACTIVITY_CLEAR_TOP fails
        // the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void anOrderNotTheMembersShowsTheServersMessage() {
        open("2001");
        Shop.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The refused load must leave the adapter empty rather than show a partial card.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
