/*
 * Robolectric tests for the delivery-option picker, which is launched with a "type" extra and
 * calls no Shop setup. Type "1" shows one warehouse option, while another type shows a branch
 * option followed by a divider. Tapping an option finishes with RESULT_OK and returns its title as
 * the "time" extra.
 */
package com.example.administrator.yao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectTimeActivityTest {

    private SelectTimeActivity open(String type) {
        Intent intent = new Intent(App.getInstance(), SelectTimeActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SelectTimeActivity.class, intent).setup().get();
    }

    @Test
    public void theWarehouseOptionReturnsItsTitle() {
        SelectTimeActivity activity = open("1");
        MaterialListView list = (MaterialListView) activity.findViewById(R.id.material_listview);
        // Row 0 comes before the option, so two children means exactly one option.
        assertEquals(2, list.getChildCount());
        assertEquals(List.of("广州总仓快递发货"), Shop.texts(list.getChildAt(1)));
        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("广州总仓快递发货", shadowOf(activity).getResultIntent().getStringExtra("time"));
    }

    @Test
    public void anotherTypeShowsTheBranchOptionAndItsDivider() {
        SelectTimeActivity activity = open("2");
        MaterialListView list = (MaterialListView) activity.findViewById(R.id.material_listview);
        // The third child is the divider that follows the branch option.
        assertEquals(3, list.getChildCount());
        assertEquals(List.of("分店配送2小时内到家"), Shop.texts(list.getChildAt(1)));
        // The divider height scales with screen width against a base of 720 and never drops below
        // 1. At 1080 it is round(1.5) = 2; at 320 it is round(0.44) = 0, raised to 1.
        assertEquals(Math.max(1, Math.round(App.getInstance().screenWidth / 720f)), list.getChildAt(2).getHeight());
        list.getChildAt(1).performClick();
        assertEquals("分店配送2小时内到家", shadowOf(activity).getResultIntent().getStringExtra("time"));
    }
}
