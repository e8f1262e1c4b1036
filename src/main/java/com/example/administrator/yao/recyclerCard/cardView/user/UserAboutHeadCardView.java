/*
 * Renders the user page header: a portrait and name area, plus payment, received and evaluated
 * order shortcuts that carry count badges. Each build resets the logo and login text to defaults
 * and then branches on whether App holds a user bean. With no user, the greeting is hidden, the
 * shortcuts lose their click listeners, and any badges are hidden and set to zero. With a user, it
 * picks a time-of-day greeting, shows the nick name, loads the portrait from a local file or
 * downloads and saves it, and fills the badges from OrderNumberInfo. onClick turns taps into
 * activity launches through the context, which is cast to MainActivity.
 */
package com.example.administrator.yao.recyclerCard.cardView.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.FileOperation;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.activity.ChangeUserInfoActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.OrderActivity;
import com.example.administrator.yao.beans.OrderNumberInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.user.UserAboutHeadCard;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.example.administrator.yao.control.BadgeView;

public class UserAboutHeadCardView extends CardItemView<UserAboutHeadCard> implements View.OnClickListener {
    private ImageView go, imageView_logo, imageView_payment, imageView_received, imageView_evaluated;
    private TextView textView_hello, textView_login_text;
    private LinearLayout linearLayout_payment, linearLayout_received, linearLayout_evaluated;
    private RelativeLayout relativeLayout_logo;

    /**
     * Kept from the constructor and used to create the badges and start activities; the order and
     * profile launches cast it to MainActivity.
     */
    private Context context;

    private OrderNumberInfo orderNumberInfo;

    /**
     * Reads cached portraits from external storage and writes downloaded ones back under the same
     * folder.
     */
    private FileOperation fileOperation = new FileOperation();

    /**
     * Holds the portrait decoded from the local cache on the last logged-in bind, so the next bind
     * can recycle it before loading again.
     */
    private Bitmap logoBitmap = null;

    /**
     * Null until the first bind that has a user; all three are created together, so checking
     * badgeView1 alone tells whether they exist.
     */
    private BadgeView badgeView1, badgeView2, badgeView3;

    public UserAboutHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    public UserAboutHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserAboutHeadCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(UserAboutHeadCard card) {
        super.build(card);
        orderNumberInfo = card.getOrderNumberInfo();
        go = (ImageView) findViewById(R.id.go);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_hello = (TextView) findViewById(R.id.textView_hello);
        textView_login_text = (TextView) findViewById(R.id.textView_login_text);
        linearLayout_payment = (LinearLayout) findViewById(R.id.linearLayout_payment);
        imageView_payment = (ImageView) findViewById(R.id.imageView_payment);
        linearLayout_received = (LinearLayout) findViewById(R.id.linearLayout_received);
        imageView_received = (ImageView) findViewById(R.id.imageView_received);
        linearLayout_evaluated = (LinearLayout) findViewById(R.id.linearLayout_evaluated);
        imageView_evaluated = (ImageView) findViewById(R.id.imageView_evaluated);

        relativeLayout_logo = (RelativeLayout) findViewById(R.id.relativeLayout_logo);
        // The logo area stays clickable whether or not a user is present; onClick decides between
        // login and profile editing.
        relativeLayout_logo.setOnClickListener(this);

        // These defaults are written before the branch so a reused view never shows a previous
        // user's portrait or name when nobody is logged in.
        imageView_logo.setImageResource(R.drawable.default_icon);
        textView_login_text.setText("点击登录/注册");


        if (App.getInstance().getUserBean() == null) {
            textView_hello.setVisibility(View.GONE);
            linearLayout_payment.setOnClickListener(null);
            linearLayout_received.setOnClickListener(null);
            linearLayout_evaluated.setOnClickListener(null);
            // Badges exist only after an earlier logged-in bind, so on a logout they are hidden
            // and zeroed instead of being left with stale counts.
            if (badgeView1 != null) {
                badgeView1.hide();
                badgeView2.hide();
                badgeView3.hide();
                badgeView1.setText("0");
                badgeView2.setText("0");
                badgeView3.setText("0");
            }
        } else {
            // An hour outside 0 to 23 matches none of the branches, and the greeting then keeps
            // whatever text it had before.
            textView_hello.setVisibility(View.VISIBLE);
            // Hours 0 to 11 give morning, 12 to 13 noon, 14 to 23 afternoon.
            if (card.getHour() >= 0 && card.getHour() < 12) {
                textView_hello.setText("早上好");
            } else if (12 <= card.getHour() && card.getHour() < 14) {
                textView_hello.setText("中午好");
            } else if (14 <= card.getHour() && card.getHour() < 24) {
                textView_hello.setText("下午好");
            }
            // The order entries are clickable only while a user is present; logged-out binds
            // remove these listeners.
            linearLayout_payment.setOnClickListener(this);
            linearLayout_received.setOnClickListener(this);
            linearLayout_evaluated.setOnClickListener(this);
            textView_login_text.setText(App.getInstance().getUserBean().getNick_name());

            // Frees the bitmap decoded on the previous bind, before this bind either replaces the
            // field or keeps the default icon.
            if (logoBitmap != null) logoBitmap.recycle();

            if (App.getInstance().getUserBean().getPortrait() == null) {
                imageView_logo.setImageResource(R.drawable.default_icon);
            } else {

                // Try the locally cached portrait first, otherwise download and cache it
                String portrait = App.getInstance().getUserBean().getPortrait();
                // The file name is everything after the last slash, for example img/a.jpg gives
                // a.jpg; with no slash lastIndexOf returns -1, so the whole string is used.
                int start = portrait.lastIndexOf("/");
                String pName = portrait.substring(start + 1, portrait.length());
                // A cache hit is shown directly; on a miss, GetImage returns null and the portrait
                // is downloaded instead.
                logoBitmap = fileOperation.GetImage(Environment.getExternalStorageDirectory() + "/yaoxiaoer/logo/" + pName, false);
                if (logoBitmap == null) {

                    // The loader shows the downloaded image in imageView_logo itself; only the
                    // completion callback does extra work, and failures or cancellations leave the
                    // view as the loader left it.
                    ImageLoader.getInstance().displayImage(App.getInstance().getUserBean().getPortrait(), imageView_logo, ImageUtil.OptionsNormal(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // The saved name is derived the same way as the lookup above, so the
                            // next bind finds this file in the /yaoxiaoer/logo/ folder and skips
                            // the download.
                            int start = s.lastIndexOf("/");
                            String pName = s.substring(start + 1, s.length());
                            fileOperation.SaveImage(pName, bitmap, "/yaoxiaoer/logo/");
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
                } else {
                    imageView_logo.setImageBitmap(logoBitmap);
                }
            }

            // Each badge is attached to one order icon and configured once; later binds reuse them
            // and only update the text size, tag and count.
            if (badgeView1 == null) {
                badgeView1 = new BadgeView(context, imageView_payment);
                badgeView1.setBadgeMargin(10, 0);
                badgeView1.setPadding(AbViewUtil.scaleTextValue(context, 15), 0, AbViewUtil.scaleTextValue(context, 15), 0);
                badgeView1.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
                badgeView1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);


                badgeView2 = new BadgeView(context, imageView_received);
                badgeView2.setBadgeMargin(10, 0);
                badgeView2.setPadding(AbViewUtil.scaleTextValue(context, 15), 0, AbViewUtil.scaleTextValue(context, 15), 0);
                badgeView2.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
                badgeView2.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);

                badgeView3 = new BadgeView(context, imageView_evaluated);
                badgeView3.setBadgeMargin(10, 0);
                badgeView3.setPadding(AbViewUtil.scaleTextValue(context, 15), 0, AbViewUtil.scaleTextValue(context, 15), 0);
                badgeView3.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
                badgeView3.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            }

            // The size is set in pixels from a value scaled for the screen, on every logged-in
            // bind.
            badgeView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(context, 22));
            badgeView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(context, 22));
            badgeView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(context, 22));
            badgeView1.setTag("NotScale");
            badgeView2.setTag("NotScale");
            badgeView3.setTag("NotScale");

            // A badge shows only when its count text differs from "0"; for example, a not-paid
            // count of "3" shows badgeView1, and "0" hides it. When orderNumberInfo is null, every
            // badge keeps its earlier text and visibility.
            if (orderNumberInfo != null) {
                badgeView1.setText(orderNumberInfo.getNot_pay());
                badgeView2.setText(orderNumberInfo.getNot_Receiving());
                badgeView3.setText(orderNumberInfo.getNot_evaluate());
                if (!badgeView1.getText().toString().equals("0"))
                    badgeView1.show();
                if (!badgeView2.getText().toString().equals("0"))
                    badgeView2.show();
                if (!badgeView3.getText().toString().equals("0"))
                    badgeView3.show();
                if (badgeView1.getText().toString().equals("0"))
                    badgeView1.hide();
                if (badgeView2.getText().toString().equals("0"))
                    badgeView2.hide();
                if (badgeView3.getText().toString().equals("0"))
                    badgeView3.hide();

            }
        }
    }

    /**
     * The order shortcuts differ only in the status extra, with "1" for payment, "2" for received
     * and "3" for evaluated, and each starts OrderActivity with request code 5. The shortcut
     * listeners are set only while a user is present, so these cases run only after a logged-in
     * bind.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.linearLayout_payment:
                intent = new Intent(context, OrderActivity.class);
                intent.putExtra("status", "1");
                ((MainActivity) context).startActivityForResult(intent, 5);
                break;
            case R.id.linearLayout_received:
                intent = new Intent(context, OrderActivity.class);
                intent.putExtra("status", "2");
                ((MainActivity) context).startActivityForResult(intent, 5);
                break;
            case R.id.linearLayout_evaluated:
                intent = new Intent(context, OrderActivity.class);
                intent.putExtra("status", "3");
                ((MainActivity) context).startActivityForResult(intent, 5);
                break;
            case R.id.relativeLayout_logo:
                // Login state is read here from the shared-preference string "user_bean", not from
                // the user bean that build checks in App.
                if (AbSharedUtil.getString(context, "user_bean") == null) {
                    // The login screen is started without a result request, unlike the other
                    // destinations.
                    intent = new Intent(context, LoginAndRegisterActivity.class);
                    context.startActivity(intent);
                } else {
                    // Profile editing is started for a result with request code 4, which
                    // MainActivity receives.
                    intent = new Intent(context, ChangeUserInfoActivity.class);
                    ((MainActivity) context).startActivityForResult(intent, 4);
                }
                break;
        }
    }
}
