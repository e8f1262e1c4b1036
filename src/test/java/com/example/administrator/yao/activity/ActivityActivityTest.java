/*
 * Checks the promotion screen against the stub shop server: its rows, claiming coupons, buying
 * with the cart badge, and the guest path to login. open() starts the screen for promotion 1 and
 * waits for rows. It then makes the list and its parent 5000 pixels tall so the rows are laid out
 * at once and getChildAt(i) matches adapter position i, which the tests rely on. Tests that need a
 * member call Shop.login() before open().
 */
package com.example.administrator.yao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.control.BadgeView;
import com.example.administrator.yao.control.IsSuccessDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityActivityTest {
    private ActivityActivity activity;
    private MaterialListView list;

    /**
     * A fresh stub server for each test, so claimed coupons and cart counts do not carry over
     * between tests.
     */
    @Before
    public void setUp() {
        Shop.start();
    }

    private void open() {
        Intent intent = new Intent(App.getInstance(), ActivityActivity.class)
                .putExtra("activity_id", "1").putExtra("activity_name", "春季特惠");
        activity = Robolectric.buildActivity(ActivityActivity.class, intent).setup().get();
        list = (MaterialListView) activity.findViewById(R.id.material_listview);
        Shop.waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((ViewGroup) list.getParent()).getLayoutParams().height = 5000;
        list.getLayoutParams().height = 5000;
        list.requestLayout();
        Shop.idle(100);
    }

    private BadgeView badge() {
        // The badge is taken as child 1 of the cart icon's parent group.
        return (BadgeView) ((ViewGroup) activity.findViewById(R.id.imageView_cart).getParent()).getChildAt(1);
    }

    private String dialogText(IsSuccessDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.textView_title)).getText() + ":"
                + ((TextView) dialog.findViewById(R.id.textView_content)).getText();
    }

    @Test
    public void promotionShowsCouponsAndGoodsTwoToARow() {
        Shop.login();
        open();
        assertEquals("春季特惠", ((TextView) activity.findViewById(R.id.textView_title)).getText().toString());
        View rule = list.getChildAt(0).findViewById(R.id.imageView_image);
        // Height scales with screen width at 300/720 using integer division: a 720-pixel screen
        // gives 300, and a 1080-pixel screen gives 450.
        assertEquals(App.getInstance().screenWidth * 300 / 720, rule.getLayoutParams().height);
        // Eight rows in all; the ones checked below are the rule image at 0, a coupon at 1, a
        // category title at 3 and goods rows at 4 and 5.
        assertEquals(2 + 1 + 2 + 1 + 1 + 1, list.getAdapter().getItemCount());
        assertTrue(Shop.texts(list.getChildAt(1)).contains("满99减10元券"));
        assertEquals("感冒用药", Shop.texts(list.getChildAt(3)).get(0));
        // Row 4 fills both halves, while row 5 shows only its left half, as a last row with one
        // goods item does.
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.linearlayout_right).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(5).findViewById(R.id.linearlayout_right).getVisibility());
        // The badge is filled after the rows, so the test waits for it to become visible before
        // reading "3".
        Shop.waitFor(() -> badge().getVisibility() == View.VISIBLE);
        assertEquals("3", badge().getText().toString());

        // Tapping the right half of row 4 must open the details screen for goods 102.
        list.getChildAt(4).findViewById(R.id.linearlayout_right).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("goods_id"));
    }

    @Test
    public void claimingACouponTwiceFailsWithTheServersMessage() {
        Shop.login();
        open();
        // Row 1 holds the coupon, and the first claim must end in a success dialog with the
        // server's text.
        list.getChildAt(1).findViewById(R.id.textView_get).performClick();
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof IsSuccessDialog);
        IsSuccessDialog dialog = (IsSuccessDialog) ShadowDialog.getLatestDialog();
        assertEquals("领取成功:成功领取满99减10元券,请及时使用。", dialogText(dialog));
        dialog.dismiss();
        // The second claim shows the same dialog object again, so the test waits for that dialog
        // to show and expects the server's refusal message.
        list.getChildAt(1).findViewById(R.id.textView_get).performClick();
        Shop.waitFor(() -> dialog.isShowing());
        assertEquals("领取失败:您已领取过该优惠券", dialogText(dialog));
    }

    @Test
    public void buyAddsOneAndTheBadgeShowsTheNewCountAfterTheFlight() {
        Shop.login();
        open();
        Shop.waitFor(() -> badge().getVisibility() == View.VISIBLE);
        list.getChildAt(4).findViewById(R.id.textView_buy_left).performClick();
        // The flying icon must be hidden again once the badge reads 4, one more than the 3 shown
        // before the tap.
        View flying = activity.findViewById(R.id.cart_anim_icon);
        // The badge takes the new count only when the flight ends.
        Shop.waitFor(() -> "4".equals(badge().getText().toString()));
        assertEquals(View.INVISIBLE, flying.getVisibility());
    }

    @Test
    public void aGuestIsSentToLogin() {
        open();
        // Without a member, each of the three taps (claim, buy, cart) must start login.
        // getNextStartedActivity consumes each intent, so every iteration checks only its own tap.
        for (int id : new int[]{R.id.textView_get, R.id.textView_buy_left, R.id.imageView_cart}) {
            View target = id == R.id.imageView_cart ? activity.findViewById(id)
                    : list.getChildAt(id == R.id.textView_get ? 1 : 4).findViewById(id);
            target.performClick();
            assertEquals(LoginAndRegisterActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // A guest gets no badge at all: GONE, not INVISIBLE.
        assertEquals(View.GONE, badge().getVisibility());
    }
}
