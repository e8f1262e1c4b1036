/*
 * Shows a titleless dialog from the dialog_is_success layout, scaled to the screen, whose picture,
 * title and text the caller fills through three setters.
 */
package com.example.administrator.yao.control;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;

/**
 * A small dialog telling how something went: a picture, a title and a text.
 */
public class IsSuccessDialog extends Dialog {
    private ImageView imageView_img;
    private TextView textView_title;
    private TextView textView_content;

    public IsSuccessDialog(Context context) {
        super(context);
        // Has to come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_is_success);
        // Scales the inflated layout from design sizes before the child views are looked up.
        AbViewUtil.scaleContentView(findViewById(R.id.linearLayout_root));
        imageView_img = (ImageView) findViewById(R.id.imageView_img);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_content = (TextView) findViewById(R.id.textView_content);
    }

    public void setImg(int resId) {
        imageView_img.setImageResource(resId);
    }

    /**
     * A String overload beside Dialog.setTitle(CharSequence); it fills the layout's own title
     * view, since the window title bar is off.
     */
    public void setTitle(String title) {
        textView_title.setText(title);
    }

    public void setContent(String content) {
        textView_content.setText(content);
    }
}
