package com.example.administrator.yao.global;

import com.example.administrator.yao.R;

public class Constant {
    /**
     * The shop server's address, ending where "app=X&act=Y" follows.
     */
    public static String getRootUrl() {
        return App.getInstance().getString(R.string.root_url);
    }
}
