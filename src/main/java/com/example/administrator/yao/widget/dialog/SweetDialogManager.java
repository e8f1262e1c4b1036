/*
 * Builds and shows two-button question dialogs from the SweetAlert library. Each public method
 * picks a dialog type and fixed Chinese button labels, then hands everything to show(). show()
 * sets the texts and listeners in one chain, applies the two cancel flags and shows the dialog.
 * One instance is shared through getInstance; it holds no state, so calls are independent of each
 * other.
 */
package com.example.administrator.yao.widget.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.administrator.yao.activity.GBaseActivity;

/**
 * Question dialogs with a cancel and a confirm button.
 */
public class SweetDialogManager {
    private static SweetDialogManager instance;

    public static synchronized SweetDialogManager getInstance() {
        if (instance == null) {
            instance = new SweetDialogManager();
        }
        return instance;
    }

    public void showDialogByUpdateApk(GBaseActivity activity, String title, String content, boolean cancelable,
                                                  boolean canceledOnTouchOutside, SweetAlertDialog.OnSweetClickListener cancelListener,
                                                  SweetAlertDialog.OnSweetClickListener confirmListener) {
        // Normal-type dialog whose buttons read "later" (cancel) and "update now" (confirm).
        show(new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE), title, content, "以后再说", "立即更新",
                cancelable, canceledOnTouchOutside, cancelListener, confirmListener);
    }

    public void showDialogByWarmTitleText(GBaseActivity activity, String title, String content, boolean cancelable,
                                                      boolean canceledOnTouchOutside, SweetAlertDialog.OnSweetClickListener cancelListener,
                                                      SweetAlertDialog.OnSweetClickListener confirmListener) {
        // Warning-type dialog with plain "cancel" and "confirm" labels.
        show(new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE), title, content, "取消", "确定",
                cancelable, canceledOnTouchOutside, cancelListener, confirmListener);
    }

    private void show(SweetAlertDialog dialog, String title, String content, String cancelText, String confirmText,
                                  boolean cancelable, boolean canceledOnTouchOutside,
                                  SweetAlertDialog.OnSweetClickListener cancelListener,
                                  SweetAlertDialog.OnSweetClickListener confirmListener) {
        dialog.setTitleText(title)
                .setContentText(content)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .setCancelClickListener(cancelListener)
                .setConfirmClickListener(confirmListener);
        // cancelable governs the back key, and canceledOnTouchOutside governs a tap outside the
        // dialog; both are set before show().
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
