/*
 * Coupon picker that is started for a result. onCreate builds the shared frame and then requests
 * the member's coupons with user_checked. Each coupon in the reply's favourable_list becomes a
 * UseCouponItemCard. Tapping a card marks it, puts that coupon as JSON into the "coupon" extra,
 * sets RESULT_OK and closes the screen. Leaving through the back image calls finish with no result
 * set, so the caller gets RESULT_CANCELED and no extra.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.useCoupon.UseCouponItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.List;

/**
 * Picks one of the member's coupons: a tap marks it and returns it as "coupon" (JSON) with RESULT_OK.
 */
public class UseCouponActivity extends GBaseActivity {
    /**
     * Set in onCreate before the request is sent; the tap handler reads its adapter.
     */
    private MaterialListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("选择优惠券");
        listview = (MaterialListView) findViewById(R.id.material_listview);
        // user_checked comes from the member held by App.
        TaskGetCoupons(App.getInstance().getUserBean().getUser_checked());
    }

    /**
     * Sends a GET to the member "favourable" action and builds one card per coupon.
     */
    private void TaskGetCoupons(String userChecked) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=member&act=favourable", "favourable",
                RequestServerManager.getInstance().getRequestParams("app=member&act=favourable", userChecked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval is cast to a fastjson JSONObject, and its favourable_list value
                        // is read as text and parsed into CouponInfo objects. A reply whose retval
                        // is not a JSONObject makes the cast throw.
                        List<CouponInfo> coupons = JSON.parseArray(((JSONObject) result.getRetval()).getString("favourable_list"), CouponInfo.class);
                        // An empty favourable_list adds no cards, and then nothing can be picked.
                        for (CouponInfo couponInfo : coupons) {
                            UseCouponItemCard useCouponItemCard = new UseCouponItemCard(UseCouponActivity.this);
                            useCouponItemCard.setCouponInfo(couponInfo);
                            useCouponItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                                @Override
                                public void onButtonPressedListener(View view, Card card) {
                                    MaterialListAdapter adapter = (MaterialListAdapter) listview.getAdapter();
                                    // Cards are matched by reference, so only the tapped card ends
                                    // up selected.
                                    for (int i = 0; i < adapter.getItemCount(); i++) {
                                        ((UseCouponItemCard) adapter.getCard(i)).setIsSelect(adapter.getCard(i) == card);
                                    }
                                    // The redraw happens just before finish, so the mark shows
                                    // only briefly.
                                    adapter.notifyDataSetChanged();
                                    Intent intent = new Intent();
                                    // The caller receives the coupon serialized by its getters
                                    // (favourable_id, favourable_amount and so on) and must parse
                                    // it back as CouponInfo.
                                    intent.putExtra("coupon", JSON.toJSONString(((UseCouponItemCard) card).getCouponInfo()));
                                    // The result must be set before finish so that it reaches the
                                    // caller.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                            listview.add(useCouponItemCard);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // Nothing is returned on failure; the screen stays open and shows the
                        // message.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
