/*
 * Shows the confirmation screen for an order: it reads the order id from the launching intent,
 * fetches that order's details and, once they arrive, fills a list with a header card and an info
 * card. The info card offers two exits, one to the order's detail screen and one back to the main
 * screen, and both close this screen.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.ExtmInfo;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.beans.OrderGoodsInfo;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessHeadCard;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessInfoCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.ArrayList;

public class OrderSuccessActivity extends GBaseActivity{
    private String orderId;
    private MaterialListView listview;
    private OrderSuccessHeadCard orderSuccessHeadCard;
    private OrderSuccessInfoCard orderSuccessInfoCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
        // initView must run first because it sets orderId from the intent; if the extra is
        // missing, orderId is null and is still sent.
        TaskGetOrderDetailed(orderId,App.getInstance().getUserBean().getUser_checked());
    }

    void initView(){
        setTopTitle(R.string.order_success);
        orderId = getIntent().getStringExtra("order_id");
        listview = (MaterialListView)findViewById(R.id.material_listview);
        // The cards are created here but added to the list only after a successful response.
        orderSuccessHeadCard = new OrderSuccessHeadCard(this);
        orderSuccessInfoCard = new OrderSuccessInfoCard(this);
    }

    private void TaskGetOrderDetailed(String order_id,String user_checked){
        RequestServerManager.getInstance().handleMethodGet(this,null,null,false,
                Constant.getRootUrl() + "app=order&act=get_info", "get_info",
                RequestServerManager.getInstance().getRequestParams("app=order&act=get_info",order_id,user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                       // retval is read as a JSON object holding order_info, extm_info and
                       // goods_list. Each part is parsed into its own bean, and the three are
                       // combined into one OrderDetailedInfo.
                       JSONObject jsonObject = (JSONObject)result.getRetval();
                        OrderDetailedInfo orderDetailedInfo =new OrderDetailedInfo();
                        OrderInfo orderInfo = JSON.parseObject(jsonObject.getString("order_info"),OrderInfo.class);
                        ExtmInfo extmInfo = JSON.parseObject(jsonObject.getString("extm_info"),ExtmInfo.class);
                        ArrayList<OrderGoodsInfo> orderGoodsInfos = (ArrayList<OrderGoodsInfo>)JSON.parseArray(jsonObject.getString("goods_list"),OrderGoodsInfo.class);
                        orderDetailedInfo.setExtm_info(extmInfo);
                        orderDetailedInfo.setOrder_info(orderInfo);
                        orderDetailedInfo.setGoods_list(orderGoodsInfos);
                        orderSuccessInfoCard.setOrderDetailedInfo(orderDetailedInfo);
                        orderSuccessInfoCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                            @Override
                            public void onButtonPressedListener(View view, Card card) {
                                switch (view.getId()){
                                    case R.id.textView_order_detailed:
                                        Intent intent = new Intent(OrderSuccessActivity.this,OrderDetailsActivity.class);
                                        // The id comes from the parsed order_info held by the
                                        // card, not from the intent extra.
                                        intent.putExtra("order_id",((OrderSuccessInfoCard)card).getOrderDetailedInfo().getOrder_info().getOrder_id());
                                        startActivity(intent);
                                        finish();
                                        break;
                                    case R.id.textView_go_main:
                                        Intent intent1 = new Intent(OrderSuccessActivity.this, MainActivity.class);
                                        // FLAG_ACTIVITY_CLEAR_TOP drops any activities above an
                                        // existing MainActivity in the task, and finish then
                                        // removes this screen as well.
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent1);
                                        finish();
                                        break;
                                }
                            }
                        });
                        // The header card is added before the info card, so it appears above the
                        // order details.
                        listview.add(orderSuccessHeadCard);
                        listview.add(orderSuccessInfoCard);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure only the message is shown, and the screen stays open with an
                        // empty list.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
