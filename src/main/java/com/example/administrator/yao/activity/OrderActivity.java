/*
 * Shows the signed-in user's orders, filtered by one of six status codes and loaded ten at a time
 * into a card list with pull-to-refresh and load-more. onCreate reads the starting status from the
 * launching intent. Every refresh, filter change, order action and returning child screen then
 * re-requests page 1 with isLoad false, while loadMore asks for the next page with isLoad true.
 * changeList handles every list response: it clears or appends cards, advances the shared page
 * counter and, on a fresh load, updates three count badges. Finishing or cancelling an order, and
 * successful results from the evaluation and payment screens, also report RESULT_OK to whoever
 * started this screen.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.OrderAllInfo;
import com.example.administrator.yao.beans.OrderNumberInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.order.OrderItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.example.administrator.yao.widget.dialog.SweetDialogManager;
import com.example.administrator.yao.control.BadgeView;

public class OrderActivity extends GBaseActivity implements SuperSwipeRefresh.OnRefreshReceyerListener, SuperSwipeRefresh.OnLoadMoreListener {
    /**
     * 组件
     */
    private MaterialListView listview;
    private LinearLayout linearLayout_payment, linearLayout_received, linearLayout_evaluated, linearLayout_completed, linearLayout_cancle, linearLayout_order,
            linearLayout_menu,linearLayout_title;
    private ImageView imageView_payment, imageView_received, imageView_evaluated,imageView_back,imageView_sanjiao;
    private TextView title;
    private AnimationSet animationSet;
    private BadgeView badgeView1,badgeView2,badgeView3;
    /**
     * 数据
     */
    private int page = 1;
    private SuperSwipeRefresh superSwipeRefresh;
    /**
     * Status codes are sent to the server as the first request parameter, and each code's Chinese
     * label is the title that initView and onClick show for that filter.
     */
    private static final String ALL_ORDER = "0";//全部订单
    private static final String TO_PAY = "1";//待付款
    private static final String TO_BE_GOODS_RECEIPT = "2";//待收货
    private static final String TO_BE_EVALUATE = "3";//待评价
    private static final String COMPLETE = "4";//已完成
    private static final String CANCEL = "5";//已取消
    /**
     * The currently selected filter is shared by the first load, refresh, load-more and the
     * reloads after order actions, so changing it in onClick redirects every later request.
     */
    private String status = ALL_ORDER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_order);
        initView();
        // page is still 1 here, and isLoad false makes changeList treat the response as a fresh
        // list.
        TaskGetOrderList(status, page + "", "10", App.getInstance().getUserBean().getUser_checked(), false);
    }

    void initView() {
        getTopBar().setVisibility(View.GONE);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        listview = (MaterialListView) findViewById(R.id.listview);
        // A page size of 10 matches the pagesize argument that every list request sends.
        superSwipeRefresh.setPageSize(10);
        superSwipeRefresh.setView(getActivity(), listview);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        linearLayout_payment = (LinearLayout)findViewById(R.id.linearLayout_payment);
        imageView_payment = (ImageView)findViewById(R.id.imageView_payment);
        linearLayout_received = (LinearLayout)findViewById(R.id.linearLayout_received);
        imageView_received = (ImageView)findViewById(R.id.imageView_received);
        linearLayout_evaluated = (LinearLayout)findViewById(R.id.linearLayout_evaluated);
        imageView_evaluated = (ImageView)findViewById(R.id.imageView_evaluated);
        linearLayout_completed = (LinearLayout)findViewById(R.id.linearLayout_completed);
        linearLayout_cancle = (LinearLayout)findViewById(R.id.linearLayout_cancle);
        linearLayout_order = (LinearLayout)findViewById(R.id.linearLayout_order);
        imageView_back = (ImageView)findViewById(R.id.imageView_back);
        // The back button and every filter row are routed to this activity's onClick.
        imageView_back.setOnClickListener(this);
        linearLayout_payment.setOnClickListener(this);
        linearLayout_received.setOnClickListener(this);
        linearLayout_evaluated.setOnClickListener(this);
        linearLayout_completed.setOnClickListener(this);
        linearLayout_cancle.setOnClickListener(this);
        linearLayout_order.setOnClickListener(this);
        linearLayout_menu = (LinearLayout)findViewById(R.id.linearLayout_menu);
        title = (TextView)findViewById(R.id.title);
        imageView_sanjiao = (ImageView)findViewById(R.id.imageView_sanjiao);
        linearLayout_title = (LinearLayout)findViewById(R.id.linearLayout_title);
        linearLayout_title.setOnClickListener(this);
        // A missing extra falls back to all orders. A value outside the six codes matches no case
        // below, so the title keeps its layout text while that value is still sent to the server.
        status = getIntent().getStringExtra("status");
        if (status == null){
            status = ALL_ORDER;
        }
        switch (status){
            case ALL_ORDER:
                title.setText("全部订单");
                break;
            case TO_PAY:
                title.setText("待付款");
                break;
            case TO_BE_GOODS_RECEIPT:
                title.setText("待收货");
                break;
            case TO_BE_EVALUATE:
                title.setText("待评价");
                break;
            case COMPLETE:
                title.setText("已完成");
                break;
            case CANCEL:
                title.setText("已取消");
                break;
        }

        // The badges are built once and anchored to the payment, receiving and evaluation icons.
        // They get no text until the first fresh list response reaches chageBadge.
        if (badgeView1 == null){
            badgeView1 = new BadgeView(this,imageView_payment);
            badgeView1.setBadgeMargin(10, 0);
            badgeView1.setPadding(AbViewUtil.scaleTextValue(this,15f),0,AbViewUtil.scaleTextValue(this,15f),0);
            badgeView1.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);

            badgeView2 = new BadgeView(this,imageView_received);
            badgeView2.setBadgeMargin(10, 0);
            badgeView2.setPadding(AbViewUtil.scaleTextValue(this,15f),0,AbViewUtil.scaleTextValue(this,15f),0);
            badgeView2.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView2.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);

            badgeView3 = new BadgeView(this,imageView_evaluated);
            badgeView3.setBadgeMargin(10, 0);
            badgeView3.setPadding(AbViewUtil.scaleTextValue(this,15f),0,AbViewUtil.scaleTextValue(this,15f),0);
            badgeView3.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView3.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        }

        // The text size is given in pixels, already scaled by AbViewUtil from a base value of 22.
        badgeView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,AbViewUtil.scaleTextValue(this,22f));
        badgeView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,AbViewUtil.scaleTextValue(this,22f));
        badgeView3.setTextSize(TypedValue.COMPLEX_UNIT_PX,AbViewUtil.scaleTextValue(this,22f));
        badgeView1.setTag("NotScale");
        badgeView2.setTag("NotScale");
        badgeView3.setTag("NotScale");
    }

    //获取订单信息
    private void TaskGetOrderList(String status, String page, String pagesize, String user_checked, final boolean isLoad) {
        // The list and refresh views are handed to the request manager together with isLoad. The
        // callback also captures isLoad, so changeList knows whether to replace the cards or
        // append to them.
        RequestServerManager.getInstance().handleMethodGet(this, listview, superSwipeRefresh,
                isLoad, Constant.getRootUrl() + "app=order&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=order&act=index", status, page, pagesize, user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval is re-serialized and bound to OrderAllInfo.
                        OrderAllInfo orderAllInfo = JSON.parseObject(result.getRetval().toString(), OrderAllInfo.class);
                        changeList(orderAllInfo, isLoad);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure the cards and the page counter stay as they were; only the
                        // error text is shown.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    //完成订单
    private void TaskCompelectOrder(String orderId, String user_checked) {
        // Unlike the list request, no list or refresh view is passed here. On success the server's
        // retval is shown as the message, the current filter is reloaded from page 1, and
        // RESULT_OK tells the caller that an order changed.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=order&act=finish_order", "finish_order",
                RequestServerManager.getInstance().getRequestParams("app=order&act=finish_order", orderId, user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ToastUtil.showToast(result.getRetval().toString());
                        TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                        superSwipeRefresh.setRefreshing(true);
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    //取消订单
    private void TaskCancleOrder(String orderId, String user_checked) {
        // This follows the same flow as finishing an order, but shows a fixed success text instead
        // of the server's retval.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=order&act=cancel_order", "cancel_order",
                RequestServerManager.getInstance().getRequestParams("app=order&act=cancel_order", orderId, user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ToastUtil.showToast("订单取消成功！");
                        TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                        superSwipeRefresh.setRefreshing(true);
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    //生成列表
    private void changeList(final OrderAllInfo orderAllInfo, Boolean isLoad) {
        // A fresh load empties the list and sets page to 2, so the next load-more asks for the
        // second page; an appended load bumps the counter instead. Example: after a refresh page
        // is 2, loadMore requests page 2, and its response makes page 3. Badge counts are updated
        // only on fresh loads.
        if (!isLoad) {
            page = 2;
            listview.clear();
            chageBadge(orderAllInfo.getOrder_num());
        } else {
            page++;
        }
        // One card is added per returned order, in server order. An empty orders list adds
        // nothing, which on a fresh load leaves the list empty.
        for (int i = 0; i < orderAllInfo.getOrders().size(); i++) {
            OrderItemCard orderItemCard = new OrderItemCard(this);
            orderItemCard.setOrderInfo(orderAllInfo.getOrders().get(i));
            // Each card gets its own listener, and the order id is read from the card passed back
            // to it.
            orderItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, final Card card) {
                    switch (view.getId()) {
                        case R.id.textView_comment://评价
                            Intent intent = new Intent(OrderActivity.this, EvalutionOrderActivity.class);
                            intent.putExtra("order_id", ((OrderItemCard) card).getOrderInfo().getOrder_id());
                            // Request code 2 makes onActivityResult reload the list when the
                            // evaluation screen returns RESULT_OK.
                            startActivityForResult(intent, 2);
                            break;
                        case R.id.textView_distribution://确认完成
                            // Finishing is ignored while a refresh is running, so no confirmation
                            // opens while the list is being replaced.
                            if (!superSwipeRefresh.isRefreshing()) {
                                // The first click listener only closes the dialog; the second
                                // closes it and then sends the finish request for this card's
                                // order.
                                SweetDialogManager.getInstance().showDialogByWarmTitleText((GBaseActivity) getActivity(), "完成订单", "确认订单完成吗？", true, true,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        }, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                TaskCompelectOrder(((OrderItemCard) card).getOrderInfo().getOrder_id(),
                                                        App.getInstance().getUserBean().getUser_checked());
                                            }
                                        });
                            }
                            break;
                        case R.id.textView_cancle_order://取消订单
                            // This uses the same refresh guard and two-listener dialog as
                            // finishing, but the confirm button sends a cancel request.
                            if (!superSwipeRefresh.isRefreshing()) {
                                SweetDialogManager.getInstance().showDialogByWarmTitleText((GBaseActivity) getActivity(), "取消订单", "确定取消订单吗？", true, true,
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        }, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                TaskCancleOrder(((OrderItemCard) card).getOrderInfo().getOrder_id(),
                                                        App.getInstance().getUserBean().getUser_checked());
                                            }
                                        });
                            }
                            break;
                        case R.id.textView_pay://付款
                            Intent intent3 = new Intent(OrderActivity.this, PayOrderActivity.class);
                            intent3.putExtra("order_id", ((OrderItemCard) card).getOrderInfo().getOrder_id());
                            // Request code 3 triggers the same reload after a successful payment.
                            startActivityForResult(intent3, 3);
                            break;
                    }
                }
            });
            listview.add(orderItemCard);
        }
        // Only a fresh list jumps back to the top; appended pages keep the current scroll
        // position.
        if (!isLoad) {
            listview.scrollToPosition(0);
        }
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        TaskGetOrderList(status, page + "", "10", App.getInstance().getUserBean().getUser_checked(), true);
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first for every click.
        super.onClick(v);
        switch (v.getId()){
            case R.id.imageView_back:
                finish();
                break;
            case R.id.linearLayout_title:
                // The title row toggles the filter menu and flips the arrow icon to match the
                // menu's state.
                if (linearLayout_menu.getVisibility() == View.VISIBLE){
                    imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                    linearLayout_menu.setVisibility(View.GONE);
                }else{
                    imageView_sanjiao.setImageResource(R.drawable.sanjiao_up);
                    linearLayout_menu.setVisibility(View.VISIBLE);
                }
                break;
            // Each filter row sets status and the title, reloads page 1, shows the refresh
            // indicator, and closes the menu with the arrow pointing down. The rows differ only in
            // their code and text.
            case R.id.linearLayout_payment:
                status = TO_PAY;
                title.setText("待付款");
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            case R.id.linearLayout_received:
                title.setText("待收货");
                status = TO_BE_GOODS_RECEIPT;
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            case R.id.linearLayout_evaluated:
                title.setText("待评价");
                status = TO_BE_EVALUATE;
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            case R.id.linearLayout_completed:
                title.setText("已完成");
                status = COMPLETE;
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            case R.id.linearLayout_cancle:
                title.setText("已取消");
                status = CANCEL;
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            case R.id.linearLayout_order:
                title.setText("全部订单");
                status = ALL_ORDER;
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2, 3 and 4 are handled the same way: on RESULT_OK the current filter is
        // reloaded from page 1 and the OK result is passed on to this screen's caller. Other
        // result codes change nothing.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
            superSwipeRefresh.setRefreshing(true);
            setResult(RESULT_OK);
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
            superSwipeRefresh.setRefreshing(true);
            setResult(RESULT_OK);
        }
        if (requestCode == 4 && resultCode == RESULT_OK){
            TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
            superSwipeRefresh.setRefreshing(true);
            setResult(RESULT_OK);
        }
    }

    /**
     * A null count object leaves the badges as they were. Each badge shows the server's count as
     * text: exactly "0" hides it and any other text shows it, so the show and hide checks never
     * both apply to one badge.
     */
    private void chageBadge(OrderNumberInfo orderNumberInfo){
        if (orderNumberInfo != null){
            badgeView1.setText(orderNumberInfo.getNot_pay());
            badgeView2.setText(orderNumberInfo.getNot_Receiving());
            badgeView3.setText(orderNumberInfo.getNot_evaluate());
            if (!badgeView1.getText().toString().equals("0")){
                badgeView1.show();
            }
            if (!badgeView2.getText().toString().equals("0")){
                badgeView2.show();
            }
            if (!badgeView3.getText().toString().equals("0")){
                badgeView3.show();
            }
            if (badgeView1.getText().toString().equals("0")){
                badgeView1.hide();
            }
            if (badgeView2.getText().toString().equals("0")){
                badgeView2.hide();
            }
            if (badgeView3.getText().toString().equals("0")){
                badgeView3.hide();
            }
        }
    }
}
