package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the analytics maker's update service, which no registry serves: it checks nothing.
 * The app's own update check (MainActivity.TaskCheckUpdate) does the work.
 */
public class UmengUpdateAgent {
    public static void update(Context context) {
    }
}
