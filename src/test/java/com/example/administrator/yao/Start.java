/*
 * Opens one activity chosen at run time, the way a launcher intent would, and gives it three
 * seconds against the stub shop server. It then reports the visible texts, any open dialog, the
 * last toast and the next activity started, and saves a PNG of the window. The server is
 * restarted, and a member logged in when asked, before the activity is built. That way the
 * screen's first requests already see that state.
 */
package com.example.administrator.yao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.administrator.yao.global.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts one screen as its host does, in Robolectric, beside the stub
 * shop server; prints what it shows and saves target/&lt;screen&gt;.png. System properties:
 * screen (a class of the activity package, MainActivity by default), extras
 * ("key=value,key=value", string extras), member (true: the stub member is stored first).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Shop.start();
        if (Boolean.getBoolean("member")) {
            Shop.login();
        }
        String screen = System.getProperty("screen", "MainActivity");
        Intent intent = new Intent(App.getInstance(), Class.forName("com.example.administrator.yao.activity." + screen));
        // The property is split on commas, and each piece on its first "=".
        // "activity_id=1,note=a=b" gives activity_id "1" and note "a=b". A piece without "=", such
        // as the empty default, is skipped.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
        // Three seconds of looper time let requests started while the screen was created return
        // and draw.
        Shop.idle(3000);
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + screen + " shows: " + Shop.texts(decor));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed, since a dismissed dialog stays the
        // latest one.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + Shop.texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("== started: " + next.getComponent().getShortClassName());
        }
        // The bitmap takes the decor's laid-out size, and drawing into it captures the window as
        // it stands after the wait.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target", screen + ".png");
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
