/*
 * Drives the main tabbed screen against the stub shop server. It covers tab taps and swipes and
 * how they colour the four tab labels, the double back press to exit, and the stored service
 * phone. It also covers the update prompt and its download, a new intent, and unread chat messages
 * becoming a notification. setUp keeps the ActivityController so that a test can deliver a new
 * intent to the same activity.
 */
package com.example.administrator.yao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.global.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        Shop.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * The current colour of a tab label's text, used to tell which tab is lit.
     */
    private int tabColor(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Only the label litId may be green; each of the other three must differ from green.
     */
    private void assertLit(int litId) {
        int lit = activity.getResources().getColor(R.color.green);
        for (int id : new int[]{R.id.textIcon1, R.id.textIcon2, R.id.textIcon3, R.id.textIcon4}) {
            assertEquals(id == litId, tabColor(id) == lit);
        }
    }

    @Test
    public void tabTapShowsItsPageAndLightsOnlyItsIcon() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_viewpager);
        // The first tab starts lit; tapping the third label moves the pager to index 2 and the
        // green along with it.
        assertLit(R.id.textIcon1);
        activity.findViewById(R.id.textIcon3).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertLit(R.id.textIcon3);
    }

    @Test
    public void swipeFadesTheTwoIcons() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_viewpager);
        // A fake drag of half a page leaves the pager between pages 0 and 1. Labels 1 and 2 take
        // blended colours that are neither green nor text_black3. Label 3 is outside the swipe and
        // stays text_black3.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        int half = tabColor(R.id.textIcon1);
        assertTrue(half != activity.getResources().getColor(R.color.green));
        assertTrue(half != activity.getResources().getColor(R.color.text_black3));
        assertTrue(tabColor(R.id.textIcon2) != activity.getResources().getColor(R.color.text_black3));
        assertEquals(activity.getResources().getColor(R.color.text_black3), tabColor(R.id.textIcon3));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the "press again to exit" toast; the screen
        // stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The second press calls System.exit. This manager allows every permission but turns exit
        // into a SecurityException carrying the status, so the JVM keeps running and the test sees
        // status 0. The old manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The finishing flag is already set when the exit exception stops the handler, so the
        // screen finishes before it calls exit.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void servicePhoneIsKept() {
        // The number arrives from the stub server asynchronously and is kept in shared preferences
        // under "phone".
        Shop.waitFor(() -> AbSharedUtil.getString(activity, "phone") != null);
        assertEquals("4008123456", AbSharedUtil.getString(activity, "phone"));
    }

    @Test
    public void updateDownloadsAndRejectsAPackageNotSignedLikeTheApp() {
        // The update prompt appears by itself after start-up, and its content text carries the new
        // version's note.
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本：订单列表更快了", ((TextView) update.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // Confirming starts the download behind a ProgressDialog. For a package not signed like
        // the app, the screen must toast that the package check failed, leave no file in DCIM and
        // close the dialog.
        update.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Shop.waitFor(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Environment.getExternalStorageDirectory() + "/DCIM/", "caiyaowang51.APK").exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedUpdateDownloadClosesItsDialogAndSaysSo() {
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Stopping the server after the prompt shows makes the download fail; the screen must then
        // show the network-failure toast and close its dialog.
        ShopServer.stop();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Shop.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newIntentReturnsToTheFirstTab() {
        activity.findViewById(R.id.textIcon4).performClick();
        // After switching to tab 4, a new intent to the same activity must bring back tab 0 and
        // its lit label.
        controller.newIntent(new Intent(activity, MainActivity.class));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager_viewpager)).getCurrentItem());
        assertLit(R.id.textIcon1);
    }

    @Test
    public void unreadMessagesRaiseANotificationThatOpensTheChat() {
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // A count of 0 raises nothing. A count of 3 raises one notification whose text names the
        // sender and the count, and whose PendingIntent opens ChatActivityEmpty for the same
        // settingid.
        activity.onUnReadMsg("kf_1", "客服小美", "visitor", "你好", 0);
        assertEquals(0, shadowOf(manager).size());
        activity.onUnReadMsg("kf_1", "客服小美", "visitor", "你好", 3);
        assertEquals(1, shadowOf(manager).size());
        android.app.Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("客服小美发来3条消息哦！", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertNotNull(open);
        assertEquals(ChatActivityEmpty.class.getName(), open.getComponent().getClassName());
        assertEquals("kf_1", open.getStringExtra("settingid"));
    }
}
