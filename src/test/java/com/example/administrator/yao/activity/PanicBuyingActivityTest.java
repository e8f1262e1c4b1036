/*
 * Robolectric tests for the flash-sale screen, where a horizontal tab list of sessions and a
 * ViewPager of session pages must stay in step. open() builds the activity, looks up both views
 * and idles so the session data can arrive. selected() reports which tab cards flag themselves as
 * selected, and page() reaches the list inside the fragment the pager currently shows. Tests
 * change the server's "spikes" data before opening to cover a running session, none running, and
 * none at all.
 */
package com.example.administrator.yao.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.adapter.MainFragmentAdapter;
import com.example.administrator.yao.control.BadgeView;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingTabItemCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PanicBuyingActivityTest {
    private PanicBuyingActivity activity;
    private MaterialListView tab;
    private ViewPager pager;

    @Before
    public void setUp() {
        Shop.start();
    }

    private void open() {
        activity = Robolectric.buildActivity(PanicBuyingActivity.class).setup().get();
        tab = (MaterialListView) activity.findViewById(R.id.tab);
        pager = (ViewPager) activity.findViewById(R.id.viewPager_viewpager);
        // Tests assert straight after open(), so this idle is what lets the sessions load and the
        // initial tab and page get chosen.
        Shop.idle(500);
    }

    private List<Integer> selected() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < tab.getAdapter().getItemCount(); i++) {
            // Every item is cast to PanicBuyingTabItemCard, so the helper assumes the tab adapter
            // holds only those; a correct screen yields exactly one index.
            if (((PanicBuyingTabItemCard) ((MaterialListAdapter) tab.getAdapter()).getCard(i)).isSelect()) {
                selected.add(i);
            }
        }
        return selected;
    }

    private MaterialListView page() {
        // Goes through the pager adapter's fragment, whose getView() can be null before the
        // fragment is created; callers that may run early must guard for that, as the later wait
        // does.
        return (MaterialListView) ((MainFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getView().findViewById(R.id.material_listview);
    }

    @Test
    public void theRunningSessionOpensAndTabsAndSwipesMoveTheMark() {
        Shop.login();
        open();
        // With the sample data, session 2 is the running one, so both the mark and the page start
        // at index 2.
        assertEquals(List.of(2), selected());
        assertEquals(2, pager.getCurrentItem());
        List<String> states = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            states.add(Shop.texts(tab.getChildAt(i)).get(1));
        }
        assertEquals(List.of("已结束", "已结束", "抢购中", "即将开始"), states);
        // The badge is the second child of the cart icon's parent.
        BadgeView badge = (BadgeView) ((ViewGroup) activity.findViewById(R.id.imageView_cart).getParent()).getChildAt(1);
        assertEquals("3", badge.getText().toString());

        tab.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(List.of(3), selected());

        // A swipe is simulated by setting the page directly; the tab list follows once the main
        // looper runs, so tab 5 becomes both selected and the last visible item.
        pager.setCurrentItem(5);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(List.of(5), selected());
        assertEquals(5, ((LinearLayoutManager) tab.getLayoutManager()).findLastVisibleItemPosition());

        Shop.waitFor(() -> page() != null && page().getChildCount() > 0);
        page().getChildAt(0).findViewById(R.id.textView_buy_left).performClick();
        // Buying from the page raises the cart badge from 3 to 4, and the flying cart icon must
        // end up hidden.
        Shop.waitFor(() -> "4".equals(badge.getText().toString()));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cart_anim_icon).getVisibility());
    }

    @Test
    public void withNoSessionRunningTheFirstOpens() {
        // Removing index 2 drops the running session, so the screen must fall back to the first.
        // No login happens here, so buying sends the user to the login screen.
        ShopServer.data().getJSONArray("spikes").remove(2);
        open();
        assertEquals(List.of(0), selected());
        assertEquals(0, pager.getCurrentItem());
        page().getChildAt(0).findViewById(R.id.textView_buy_left).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoSessionsThePagesHide() {
        // An empty session array must hide the pager and show the empty-state text instead.
        ShopServer.data().getJSONArray("spikes").clear();
        open();
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_not).getVisibility());
    }
}
