/*
 * Invite-friends screen. onCreate builds the shared frame and then requests the member's
 * recommendation data with the user_checked value. The reply becomes a single RecommendCard. The
 * card's buttons either open the system share sheet with the invitation text plus code, or copy
 * the code to the clipboard. Request failures only show the server's message as a toast.
 */
package com.example.administrator.yao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.UserRecommendInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.recommend.RecommendCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

/**
 * Invite friends: the member's invitation, to share or to copy its code.
 */
public class RecommendActivity extends GBaseActivity {
    /**
     * Found before the request is sent, so the success callback can add the card to it.
     */
    private MaterialListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("邀请好友");
        listview = (MaterialListView) findViewById(R.id.material_listview);
        // user_checked is read from the member held by App.
        TaskGetRecommend(App.getInstance().getUserBean().getUser_checked());
    }

    /**
     * Sends a GET to the member "recommend" action. Exactly one card is added per successful
     * reply.
     */
    private void TaskGetRecommend(String userChecked) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=member&act=recommend", "recommend",
                RequestServerManager.getInstance().getRequestParams("app=member&act=recommend", userChecked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        RecommendCard recommendCard = new RecommendCard(RecommendActivity.this);
                        // The string form of retval is parsed as UserRecommendInfo and stored on
                        // the card, so the click handler can read it back later.
                        recommendCard.setUserRecommendInfo(JSON.parseObject(result.getRetval().toString(), UserRecommendInfo.class));
                        recommendCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                            @Override
                            public void onButtonPressedListener(View view, Card card) {
                                // Reads the info back from the card passed to the handler, not
                                // from a captured variable.
                                UserRecommendInfo info = ((RecommendCard) card).getUserRecommendInfo();
                                // The share view shares; any other view that reports through this
                                // listener copies the code.
                                if (view.getId() == R.id.textView_share) {
                                    Intent send = new Intent(Intent.ACTION_SEND);
                                    send.setType("text/plain");
                                    // The invitation text, a space, the label, then the code. For
                                    // example, setting text "Join us" with code "AB12" gives "Join
                                    // us 邀请码：AB12".
                                    send.putExtra(Intent.EXTRA_TEXT, info.getRecommend_desc().getRecommend_text().getSetting_value()
                                            + " 邀请码：" + info.getCode());
                                    // A chooser lets the member pick any app that accepts plain
                                    // text.
                                    startActivity(Intent.createChooser(send, "分享到"));
                                } else {
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Replaces the current primary clip with the code alone,
                                    // without the invitation text.
                                    clipboard.setPrimaryClip(ClipData.newPlainText("邀请码", info.getCode()));
                                    ToastUtil.showToast("邀请码已复制");
                                }
                            }
                        });
                        // Added only on success, so a failed request leaves the list empty.
                        listview.add(recommendCard);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure the list stays empty and only the message is shown.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
