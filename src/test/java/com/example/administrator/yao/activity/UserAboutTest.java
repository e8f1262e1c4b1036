/*
 * Robolectric tests for the member area. Most tests open MainActivity, switch to the fourth tab
 * and read the header card in that page's list. text() reads its text views and badge() finds the
 * count badge beside each icon. Whether Shop.login runs before opening decides member or guest.
 * Further tests cover refreshing stored member info and the invite and coupon screens.
 */
package com.example.administrator.yao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.control.BadgeView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.user.UserAboutHeadCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class UserAboutTest {
    private MainActivity activity;
    private MaterialListView header;

    @Before
    public void setUp() {
        Shop.start();
    }

    private void openUserTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.textIcon4).performClick();
        // Pager child 3 is taken as the user page; the idle then lets the header load before tests
        // read it.
        header = (MaterialListView) ((ViewPager) activity.findViewById(R.id.viewPager_viewpager)).getChildAt(3)
                .findViewById(R.id.material_listview);
        Shop.idle(300);
    }

    private String text(int id) {
        return ((TextView) header.getChildAt(0).findViewById(id)).getText().toString();
    }

    private BadgeView badge(int imageId) {
        // Each badge is the second child of its icon's parent, so the lookup starts from the icon
        // id.
        return (BadgeView) ((ViewGroup) header.getChildAt(0).findViewById(imageId).getParent()).getChildAt(1);
    }

    @Test
    public void memberHeaderShowsCountsAndOpensOrdersAndProfile() {
        Shop.login();
        openUserTab();
        // Counts come from the server, so the payment badge reaching 3 marks the header as filled.
        // The portrait is also expected to be written as a file under external storage.
        Shop.waitFor(() -> "3".contentEquals(badge(R.id.imageView_payment).getText()));
        assertEquals("小王", text(R.id.textView_login_text));
        assertEquals("4", badge(R.id.imageView_received).getText().toString());
        assertEquals(View.VISIBLE, badge(R.id.imageView_evaluated).getVisibility());
        Shop.waitFor(() -> new File(Environment.getExternalStorageDirectory(), "yaoxiaoer/logo/portrait.png").isFile());

        header.getChildAt(0).findViewById(R.id.linearLayout_payment).performClick();
        // The payment row opens the order list for a result, with request code 5 and a "status"
        // extra of "1".
        ShadowActivity.IntentForResult orders = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, orders.requestCode);
        assertEquals("1", orders.intent.getStringExtra("status"));
        // Every order on the server is set to status 4 before the result is delivered. The refresh
        // that the result triggers should then find no orders in the payment state, so the badge
        // must disappear.
        for (Object order : ShopServer.data().getJSONArray("orders")) {
            ((com.alibaba.fastjson.JSONObject) order).put("status", "4");
        }
        shadowOf(activity).receiveResult(orders.intent, Activity.RESULT_OK, null);
        Shop.waitFor(() -> badge(R.id.imageView_payment).getVisibility() == View.GONE);

        header.getChildAt(0).findViewById(R.id.relativeLayout_logo).performClick();
        ShadowActivity.IntentForResult profile = shadowOf(activity).getNextStartedActivityForResult();
        // The avatar opens the profile editor for a result, with request code 4.
        assertEquals(4, profile.requestCode);
        assertEquals(ChangeUserInfoActivity.class.getName(), profile.intent.getComponent().getClassName());
    }

    @Test
    public void greetingFollowsTheHour() {
        Shop.login();
        openUserTab();
        UserAboutHeadCard card = (UserAboutHeadCard) ((MaterialListAdapter) header.getAdapter()).getCard(0);
        // Hours 0, 1 and 11 share the first greeting, 12 and 13 the second, and 14 and 23 the
        // third, which pins the boundaries at 12 and 14.
        String[] expected = {"早上好", "早上好", "中午好", "中午好", "下午好", "下午好", "早上好"};
        int[] hours = {1, 11, 12, 13, 14, 23, 0};
        for (int i = 0; i < hours.length; i++) {
            card.setHour(hours[i]);
            // setHour changes only the card, so the adapter is told to rebind before the text is
            // read.
            header.getAdapter().notifyDataSetChanged();
            Shop.idle(20);
            assertEquals("hour " + hours[i], expected[i], text(R.id.textView_hello));
        }
    }

    @Test
    public void guestHeaderOffersLogin() {
        openUserTab();
        assertEquals("点击登录/注册", text(R.id.textView_login_text));
        // Without login, the header shows the sign-in prompt and hides the greeting, and the
        // avatar starts the login screen directly rather than for a result.
        assertEquals(View.GONE, header.getChildAt(0).findViewById(R.id.textView_hello).getVisibility());
        header.getChildAt(0).findViewById(R.id.relativeLayout_logo).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberInfoIsRefreshedKeepingTheSession() {
        // A member record with a stale nickname is stored both in preferences and in App before
        // MainActivity opens.
        UserBean stored = JSON.parseObject(ShopServer.memberJson(), UserBean.class);
        stored.setNick_name("旧昵称");
        AbSharedUtil.putString(App.getInstance(), "user_bean", JSON.toJSONString(stored));
        App.getInstance().setUserBean(stored);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the main screen refreshes the member info; the test waits until the saved record
        // carries the new nickname.
        Shop.waitFor(() -> AbSharedUtil.getString(activity, "user_bean").contains("小王"));
        UserBean saved = JSON.parseObject(AbSharedUtil.getString(activity, "user_bean"), UserBean.class);
        // The refreshed record must keep the session fields user_checked and sess_id, and App's
        // in-memory copy must hold the new nickname.
        assertEquals("member-1-session", saved.getUser_checked());
        assertEquals("sess-1", saved.getSess_id());
        assertEquals("小王", App.getInstance().getUserBean().getNick_name());
    }

    @Test
    public void inviteCardSharesAndCopiesTheCode() {
        Shop.login();
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        MaterialListView list = (MaterialListView) recommend.findViewById(R.id.material_listview);
        Shop.waitFor(() -> list.getChildCount() == 1);
        assertTrue(Shop.texts(list.getChildAt(0)).contains("邀请码：YAO8866"));
        list.getChildAt(0).findViewById(R.id.textView_share).performClick();
        Intent chooser = shadowOf(recommend).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser whose wrapped send intent carries the invite text,
        // including the code.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀请好友注册，双方各得10元优惠券 邀请码：YAO8866", send.getStringExtra(Intent.EXTRA_TEXT));
        list.getChildAt(0).findViewById(R.id.textView_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) recommend.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code copies only the code itself to the clipboard.
        assertEquals("YAO8866", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void couponRowsReturnTheTappedCoupon() {
        Shop.login();
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class).setup().get();
        MaterialListView list = (MaterialListView) coupons.findViewById(R.id.material_listview);
        Shop.waitFor(() -> list.getChildCount() == 2);
        // Row 0 comes before the coupon rows; row 1 shows the coupon's fields as separate texts.
        assertEquals(List.of("¥", "20", "满199减20元券", "满199元可用", "2027-03-31到期"), Shop.texts(list.getChildAt(1)));
        list.getChildAt(1).performClick();
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // The chosen coupon comes back as JSON in the "coupon" extra and parses to a CouponInfo
        // whose favourable id is "2".
        CouponInfo chosen = JSON.parseObject(shadowOf(coupons).getResultIntent().getStringExtra("coupon"), CouponInfo.class);
        assertEquals("2", chosen.getFavourable_id());
    }
}
