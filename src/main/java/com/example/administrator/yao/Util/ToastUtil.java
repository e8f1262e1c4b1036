package com.example.administrator.yao.Util;

import android.widget.Toast;

import com.example.administrator.yao.global.App;

public class ToastUtil {
    public static void showToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
