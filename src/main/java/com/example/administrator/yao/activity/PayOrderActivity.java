/*
 * Payment-method picker for one order. onCreate builds the shared frame and then requests the
 * order's ways to pay, using the order_id extra and the member's user_checked value. On success,
 * each payment becomes a PayOrderMethodCard in the list, with the first card selected. A tap on
 * any card selects that card alone. Failures only show the server's message as a toast.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.payOrder.PayOrderMethodCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.List;

/**
 * Pays an order (extra order_id): the ways to pay, the first selected.
 */
public class PayOrderActivity extends GBaseActivity {
    /**
     * Found in onCreate before the request starts, so the success callback can add cards to it.
     */
    private MaterialListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("选择支付方式");
        listview = (MaterialListView) findViewById(R.id.material_listview);
        // A missing order_id extra passes null as the order id; user_checked comes from the
        // logged-in member held by App.
        TaskGetPayMethods(getIntent().getStringExtra("order_id"), App.getInstance().getUserBean().getUser_checked());
    }

    /**
     * Sends a GET to the payment "online" action and fills the list from the reply. Cards appear
     * only when the reply arrives, so the list stays empty until then.
     */
    private void TaskGetPayMethods(String orderId, String userChecked) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=payment&act=online", "online",
                RequestServerManager.getInstance().getRequestParams("app=payment&act=online", orderId, userChecked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The string form of the reply's retval is parsed again as OnlinePayinfo.
                        // An empty payments list adds no cards.
                        List<OnlinePayinfo.PayEntity> payments = JSON.parseObject(result.getRetval().toString(),
                                OnlinePayinfo.class).getPayments();
                        for (int i = 0; i < payments.size(); i++) {
                            PayOrderMethodCard card = new PayOrderMethodCard(PayOrderActivity.this);
                            card.setPayEntity(payments.get(i));
                            // Only index 0 starts selected, so the screen opens with the first way
                            // to pay already chosen.
                            card.setIsSelect(i == 0);
                            // Every card but the last draws a separator line. With three payments,
                            // cards 0 and 1 get a line and card 2 does not.
                            card.setIsNeedLine(i < payments.size() - 1);
                            card.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                                @Override
                                public void onButtonPressedListener(View view, Card card) {
                                    // Single choice: each card in the adapter is marked selected
                                    // only when it is the very card tapped. Cards are compared by
                                    // reference, not by value.
                                    MaterialListAdapter adapter = (MaterialListAdapter) listview.getAdapter();
                                    for (int i = 0; i < adapter.getItemCount(); i++) {
                                        ((PayOrderMethodCard) adapter.getCard(i)).setIsSelect(adapter.getCard(i) == card);
                                    }
                                    // Redraws the whole list, so the old selection clears and the
                                    // new one shows.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            // Cards are added in reply order, which keeps index 0 at the top.
                            listview.add(card);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // No retry and no cards on failure; only the message is shown.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
