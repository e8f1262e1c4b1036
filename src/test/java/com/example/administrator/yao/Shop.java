package com.example.administrator.yao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.App;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Test helpers: the stub shop server, the stored member, waiting for answers, a screen's texts.
 */
public final class Shop {
    private Shop() {
    }

    /** Restarts the stub shop server with the data file's contents. */
    public static void start() {
        try {
            ShopServer.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Stores the stub member under "user_bean", as a past login leaves it, and makes it the app's member. */
    public static UserBean login() {
        AbSharedUtil.putString(App.getInstance(), "user_bean", ShopServer.memberJson());
        App.getInstance().setUserBean(JSON.parseObject(ShopServer.memberJson(), UserBean.class));
        return App.getInstance().getUserBean();
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    /** Runs the main looper for ms, letting requests in flight finish. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
