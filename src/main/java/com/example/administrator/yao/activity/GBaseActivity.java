/*
 * Base screen that each activity in these files extends. setContentViewFor720_1280 nests a
 * screen's own layout inside a shared frame that has a top bar, scales the result, installs it,
 * and wires the back image to this class as click listener. Only after that call do setTopTitle
 * and getTopBar have views to work on. One progress dialog is built lazily and shown or dismissed
 * on demand.
 */
package com.example.administrator.yao.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;

/**
 * Base of every screen: a top bar with back button and title over the screen's layout, the
 * layout scaled from the 720x1280 design, and a loading dialog for requests.
 */
public class GBaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * These two stay null until setContentViewFor720_1280 runs, so calling setTopTitle before it
     * throws a NullPointerException.
     */
    private RelativeLayout relativeLayout_top_bar;
    private TextView textView_top_title;
    /**
     * Built on the first showLoadingDialog and reused after that.
     */
    private SweetAlertDialog loadingDialog;

    public void setContentViewFor720_1280(int layoutResID) {
        // The frame is inflated with no parent, and then the screen's layout is attached into its
        // content container.
        ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_base, null);
        ViewGroup content = (ViewGroup) root.findViewById(R.id.frameLayout_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        // Scales the frame and the screen layout together, before the tree is handed to the
        // window.
        AbViewUtil.scaleContentView(root);
        setContentView(root);
        // These lookups run after setContentView, because findViewById searches the window's
        // installed content.
        relativeLayout_top_bar = (RelativeLayout) findViewById(R.id.relativeLayout_top_bar);
        textView_top_title = (TextView) findViewById(R.id.textView_top_title);
        findViewById(R.id.imageView_top_back).setOnClickListener(this);
    }

    public RelativeLayout getTopBar() {
        return relativeLayout_top_bar;
    }

    public void setTopTitle(String title) {
        textView_top_title.setText(title);
    }

    public void setTopTitle(int resId) {
        textView_top_title.setText(resId);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the back image ends the screen; clicks from any other view routed here do nothing.
        if (v.getId() == R.id.imageView_top_back) {
            finish();
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...");
        }
        // Nothing is shown while the activity is finishing or while the dialog is already up, so
        // repeated calls are harmless.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never built or is hidden, so it may be called without a
     * matching show.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
