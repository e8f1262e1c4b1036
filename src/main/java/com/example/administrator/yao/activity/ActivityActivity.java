/*
 * Shows one promotional event as a scrolling card list and lets the user claim its coupons and add
 * its goods to the cart. onCreate runs initView first, because initView reads the event id from
 * the intent and builds the badge and dialog that the request callbacks use; then it requests the
 * event info. It also requests the cart summary when a user is logged in. A successful event
 * response is parsed into ActivityInfo, and fillArrayInListView builds the cards from it.
 * Add-to-cart stores the returned quantity in num and plays a fly-to-cart animation, and the badge
 * takes that quantity only when the animation ends. Claim, buy and cart actions send logged-out
 * users to the login screen.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.ActivityInfo;
import com.example.administrator.yao.beans.ShoppingCartSummaryInfo;
import com.example.administrator.yao.control.BadgeView;
import com.example.administrator.yao.control.IsSuccessDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.special.SpecialCouponCard;
import com.example.administrator.yao.recyclerCard.card.special.SpecialGoodsCard;
import com.example.administrator.yao.recyclerCard.card.special.SpecialImageCard;
import com.example.administrator.yao.recyclerCard.card.special.SpecialTitleCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class ActivityActivity extends GBaseActivity {
    private MaterialListView listView;
    private ImageView imageView_bg;
    private ImageView imageView_back;
    /**
     * Set from the "activity_id" intent extra in initView, then passed to TaskInfo in onCreate.
     */
    private String activity_id;
    /**
     * One dialog is shared by the claim success and claim failure callbacks in TaskExchange; it is
     * sized once in initView.
     */
    private IsSuccessDialog isSuccessDialog;
    private TextView textView_title;
    private ImageView imageView_cart;
    /**
     * Carries the added product's image during the cart animation and is hidden again when the
     * animation ends.
     */
    private ImageView mAnimImageView;
    private BadgeView badge;
    private Animation mAnimation;
    /**
     * Cart quantity from the latest add-to-cart response, kept here until the animation listener
     * passes it to showBadge.
     */
    private String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_activity);
        initView();
        // Must come after initView, since activity_id is only assigned there.
        TaskInfo(activity_id);
        // The cart summary request needs the user's user_checked value, so it is skipped for a
        // logged-out user and the badge stays unshown.
        if(App.getInstance().getUserBean() != null)
        {
            TaskGetCartSub(App.getInstance().getUserBean().getUser_checked());
        }
    }

    private void initView() {
        getTopBar().setVisibility(View.GONE);
        listView = (MaterialListView) findViewById(R.id.material_listview);
        imageView_bg = (ImageView) findViewById(R.id.imageView_bg);
        activity_id = getIntent().getStringExtra("activity_id");
        isSuccessDialog = new IsSuccessDialog(this);
        WindowManager.LayoutParams params =
                isSuccessDialog.getWindow().getAttributes();
        // The dialog window's width and height come from 470 and 330, passed through
        // AbViewUtil.scaleValue, and are applied before the dialog is first shown.
        params.width = AbViewUtil.scaleValue(this,470);
        params.height = AbViewUtil.scaleValue(this,330);
        isSuccessDialog.getWindow().setAttributes(params);

        imageView_cart = (ImageView)findViewById(R.id.imageView_cart);
        mAnimImageView = (ImageView) findViewById(R.id.cart_anim_icon);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_title.setText(getIntent().getStringExtra("activity_name"));
        // Both icons route to this activity's onClick, which switches on the view id.
        imageView_cart.setOnClickListener(this);
        imageView_back.setOnClickListener(this);

        mAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.cart_anim);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // The badge text changes only here, after the animation finishes, so the count visibly
            // updates when the image reaches the cart.
            public void onAnimationEnd(Animation animation) {
                showBadge(num);
                mAnimImageView.setVisibility(View.INVISIBLE);
            }
        });

        // The badge is attached to the cart icon. Its initial "1" is replaced by the server
        // quantity in TaskGetCartSub or showBadge before it is shown.
        badge = new BadgeView(this, imageView_cart);
        badge.setTag("NotScale");
        badge.setText("1");
        badge.setTextSize(7f);
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge.setTextColor(getResources().getColor(R.color.red));
        badge.setGravity(Gravity.CENTER);
        badge.setBackgroundColor(Color.WHITE);
    }

    /**
     * Called from TaskInfo's success callback. Cards are appended in a fixed order: rule image,
     * all coupon cards, then each category's title followed by its goods cards.
     */
    private void fillArrayInListView(ActivityInfo activityInfo)
    {
        imageView_bg.setVisibility(View.VISIBLE);
        // The background view is made visible in every case, but an image is loaded into it only
        // when back_img is non-null.
        if(activityInfo.getActivity_info().getBack_img() != null)
        {
            App.displayImageHttpOrFile(activityInfo.getActivity_info().getBack_img(), imageView_bg, ImageUtil.OptionsActivity());
        }
        SpecialImageCard specialImageCard1 = new SpecialImageCard(this);
        specialImageCard1.setUrl(activityInfo.getActivity_info().getRule_img());
        // Keeps the rule image's aspect ratio at full screen width. For a 720-pixel screen and a
        // 1080x540 rule image, the height is 720*540/1080 = 360; multiplying before dividing keeps
        // integer precision. A width of 0 leaves the size unset and so avoids dividing by zero.
        if(Integer.parseInt(activityInfo.getActivity_info().getRule_width()) != 0) {
            specialImageCard1.setWidth(App.getInstance().screenWidth);
            specialImageCard1.setHeight(App.getInstance().screenWidth * Integer.parseInt(activityInfo.getActivity_info().getRule_height()) / Integer.parseInt(activityInfo.getActivity_info().getRule_width()));
        }
        listView.add(specialImageCard1);
        for(int i=0;i < activityInfo.getFav_list().size();i++)
        {
            SpecialCouponCard specialCouponCard = new SpecialCouponCard(this);
            specialCouponCard.setActivityInfo(activityInfo.getFav_list().get(i));
            // Each coupon claims its own cdkey through TaskExchange, or opens the login screen
            // when nobody is logged in.
            specialCouponCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View v, Card card) {
                    if(App.getInstance().getUserBean() != null)
                    {
                        TaskExchange(((SpecialCouponCard) card).getActivityInfo().getCdkey(),App.getInstance().getUserBean().getUser_checked());
                    }
                    else
                    {
                        Intent intent = new Intent(ActivityActivity.this,LoginAndRegisterActivity.class);
                        startActivity(intent);
                    }
                }
            });
            listView.add(specialCouponCard);
        }
        for(int i=0;i < activityInfo.getCat_list().size();i++)
        {
            SpecialTitleCard specialTitleCard = new SpecialTitleCard(this);
            specialTitleCard.setThisTitle(activityInfo.getCat_list().get(i).getCat_name());
            listView.add(specialTitleCard);
            // each goods card holds two goods, left and right
            for(int j=0;j < activityInfo.getCat_list().get(i).getGoods_list().size();j++)
            {
                SpecialGoodsCard specialGoodsCard = new SpecialGoodsCard(this);
                specialGoodsCard.setLeftGoodsListEntity(activityInfo.getCat_list().get(i).getGoods_list().get(j));
                // This extra increment plus the loop's own j++ steps through the goods two at a
                // time. With 5 goods, the cards get indexes (0,1), (2,3) and (4).
                j++;
                // With an odd count, the last card gets only a left entity.
                if(j < activityInfo.getCat_list().get(i).getGoods_list().size())
                {
                    specialGoodsCard.setRightGoodsListEntity(activityInfo.getCat_list().get(i).getGoods_list().get(j));
                }
                specialGoodsCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                    @Override
                    public void onButtonPressedListener(View v, Card card) {
                        // The view id tells which half was tapped and whether it was the item
                        // area, which opens its details, or the buy button.
                        switch (v.getId()) {
                            case R.id.linearlayout_left:
                                Intent intent = new Intent(ActivityActivity.this, GoodsDetailsActivity.class);
                                intent.putExtra("goods_id", ((SpecialGoodsCard) card).getLeftGoodsListEntity().getGoods_id());
                                startActivity(intent);
                                break;
                            case R.id.textView_buy_left:
                                if (App.getInstance().getUserBean() != null) {
                                    // A quantity of "1" is added, and the goods' default image is
                                    // passed on so the cart animation shows that product.
                                    TaskAddCart(((SpecialGoodsCard) card).getLeftGoodsListEntity().getGoods_id(), "1", App.getInstance().getUserBean().getUser_checked(),((SpecialGoodsCard) card).getLeftGoodsListEntity().getDefault_image());
                                } else {
                                    Intent intent2 = new Intent(ActivityActivity.this, LoginAndRegisterActivity.class);
                                    startActivity(intent2);
                                }
                                break;
                            case R.id.linearlayout_right:
                                Intent intent1 = new Intent(ActivityActivity.this, GoodsDetailsActivity.class);
                                intent1.putExtra("goods_id", ((SpecialGoodsCard) card).getRightGoodsListEntity().getGoods_id());
                                startActivity(intent1);
                                break;
                            case R.id.textView_buy_right:
                                if (App.getInstance().getUserBean() != null) {
                                    TaskAddCart(((SpecialGoodsCard) card).getRightGoodsListEntity().getGoods_id(), "1", App.getInstance().getUserBean().getUser_checked(),((SpecialGoodsCard) card).getRightGoodsListEntity().getDefault_image());
                                } else {
                                    Intent intent3 = new Intent(ActivityActivity.this, LoginAndRegisterActivity.class);
                                    startActivity(intent3);
                                }
                                break;
                        }
                    }
                });
                listView.add(specialGoodsCard);
            }
        }
        // The adapter is notified once, after every card has been added.
        listView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sends a GET request to the cart add endpoint with goods id, quantity and user_checked. On
     * success the response's retval is parsed as a cart summary, its quantity goes into num, and
     * the animation starts with url. On failure the server's error message is toasted.
     */
    protected void TaskAddCart(String goods_id, String quantity,
                               String user_checked,final String url) {
        RequestServerManager.getInstance().handleMethodGet(((GBaseActivity) getActivity()), null, null, false,
                Constant.getRootUrl() + "app=cart&act=add",
                "add",
                RequestServerManager.getInstance().getRequestParams("app=cart&act=add", goods_id,
                        quantity, user_checked), BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        ShoppingCartSummaryInfo shoppingCartSummaryInfo = JSON.parseObject(result.getRetval().toString(),
                                ShoppingCartSummaryInfo.class);
                        num = shoppingCartSummaryInfo.getQuantity();
                        startAnim(url);
                    }

                    @Override
                    public void onFail(int type, String errorMsg ,String json) {
                        ToastUtil.showToast(errorMsg);
                    }

                });
    }

    /**
     * Claims a coupon by cdkey. The success branch expects retval to be a JSON object holding a
     * "row" object whose favourable_name is put into the dialog's success message with a
     * claim-succeeded title. The failure branch shows the server's error message with a
     * claim-failed title and a different icon.
     */
    private void TaskExchange(String cdkey,String user_checked)
    {
        RequestServerManager.getInstance().handleMethodGet(this, null, null,false,
                Constant.getRootUrl() + "app=member&act=favourable_exchange",
                "favourable_exchange",
                RequestServerManager.getInstance().getRequestParams("app=member&act=favourable_exchange", cdkey,
                        user_checked), BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        // A retval of any other type makes this cast throw ClassCastException.
                        JSONObject jsonObject = (JSONObject)result.getRetval();
                        JSONObject json = jsonObject.getJSONObject("row");
                        isSuccessDialog.setContent("成功领取"+json.get("favourable_name")+",请及时使用。");
                        isSuccessDialog.setTitle("领取成功");
                        isSuccessDialog.setImg(R.drawable.select_white);
                        isSuccessDialog.show();
                    }

                    @Override
                    public void onFail(int type, String errorMsg ,String json) {
                        isSuccessDialog.setContent(errorMsg);
                        isSuccessDialog.setTitle("领取失败");
                        isSuccessDialog.setImg(R.drawable.cancle);
                        isSuccessDialog.show();
                    }

                });
    }

    /**
     * Unlike the other requests, this one passes null instead of an activity as its first
     * argument. Success writes the cart quantity into the badge and shows it. Failure is ignored,
     * so the badge simply stays unshown.
     */
    protected void TaskGetCartSub(String user_checked) {
        RequestServerManager.getInstance().handleMethodGet(null, null, null,false,
                Constant.getRootUrl() + "app=cart&act=get_cart_sub",
                "get_cart_sub",
                RequestServerManager.getInstance().getRequestParams("app=cart&act=get_cart_sub",
                        user_checked), BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        ShoppingCartSummaryInfo shoppingCartSummaryInfo = JSON.parseObject(result.getRetval().toString(),ShoppingCartSummaryInfo.class);
                        badge.setText(shoppingCartSummaryInfo.getQuantity());
                        badge.show();
                    }

                    @Override
                    public void onFail(int type, String errorMsg ,String json) {

                    }

                });
    }

    /**
     * Loads the event by id and hands the parsed ActivityInfo to fillArrayInListView. Failure is
     * ignored, so no cards are built and the background is never made visible.
     */
    private void TaskInfo(String activity_id)
    {
        RequestServerManager.getInstance().handleMethodGet(this, null, null,false,
                Constant.getRootUrl() + "app=activity&act=get_info",
                "get_info",
                RequestServerManager.getInstance().getRequestParams("app=activity&act=get_info", activity_id),
                BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        ActivityInfo activityInfo = JSON.parseObject(result.getRetval().toString(),ActivityInfo.class);
                        fillArrayInListView(activityInfo);
                    }

                    @Override
                    public void onFail(int type, String errorMsg ,String json) {

                    }

                });
    }

    /**
     * The text is replaced on every call, but show is called only when the badge is not already on
     * screen.
     */
    void showBadge(String num)
    {
        badge.setText(num);
        if (!badge.isShown()) {
            badge.show();
        }
    }

    /**
     * Loads the product image into the animation view, makes it visible and plays the cart
     * animation. The listener set in initView hides the view and updates the badge when the
     * animation ends.
     */
    public void startAnim(String url){
        App.displayImageHttpOrFile(url, mAnimImageView);
        mAnimImageView.setVisibility(View.VISIBLE);
        mAnimImageView.startAnimation(mAnimation);
    }

    /**
     * Back closes this screen. The cart icon opens the shopping cart for a logged-in user and the
     * login screen otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.imageView_cart:
                if(App.getInstance().getUserBean() != null)
                {
                    Intent intent1 = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intent1);
                }
                else
                {
                    Intent intent2 = new Intent(this, LoginAndRegisterActivity.class);
                    startActivity(intent2);
                }
                break;
        }
    }
}
