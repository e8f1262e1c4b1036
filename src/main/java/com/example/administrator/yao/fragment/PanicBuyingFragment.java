/*
 * Loads one flash-sale session's goods and shows them as cards of two. onCreateView reads the
 * spike_id argument and starts the goods request, whose success handler parses goods_list and
 * hands it to fillArrayInListView. Tapping a card's left or right area opens that goods' details;
 * tapping its buy text adds one to the cart for a logged-in member, or opens login otherwise.
 * After a successful add the host PanicBuyingActivity animates the picture and shows the new cart
 * count, so this fragment must live in that activity.
 */
package com.example.administrator.yao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.PanicBuyingActivity;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.beans.ShoppingCartSummaryInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.special.SpecialGoodsCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.List;

/**
 * One flash-sale session's page (argument spike_id): its goods two to a row.
 */
public class PanicBuyingFragment extends Fragment {
    private MaterialListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_materiallistview_layout, container, false);
        listView = (MaterialListView) view.findViewById(R.id.material_listview);
        // Needs arguments holding spike_id; without arguments getArguments() is null and this
        // throws.
        TaskGoodsList(getArguments().getString("spike_id"));
        return view;
    }

    private void TaskGoodsList(String spikeId) {
        // The same "app=spike&act=goods" text builds both the URL and the request parameters, with
        // the spike id as the only value.
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + "app=spike&act=goods", "goods",
                RequestServerManager.getInstance().getRequestParams("app=spike&act=goods", spikeId),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval must be a JSON object here; its goods_list string is parsed into
                        // GoodsListBean items.
                        List<GoodsListBean> goods = JSON.parseArray(
                                ((JSONObject) result.getRetval()).getString("goods_list"), GoodsListBean.class);
                        fillArrayInListView(goods);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    private void fillArrayInListView(List<GoodsListBean> goods) {
        // The reply can arrive after the fragment has left its activity; the cards would then have
        // no context, so the goods are dropped.
        if (getActivity() == null) {
            return;
        }
        // Steps by two: 5 goods give cards for indexes 0–1, 2–3 and 4, the last with only a left
        // item.
        for (int i = 0; i < goods.size(); i += 2) {
            SpecialGoodsCard specialGoodsCard = new SpecialGoodsCard(getActivity());
            specialGoodsCard.setLeftGoodsListEntity(goods.get(i));
            if (i + 1 < goods.size()) {
                specialGoodsCard.setRightGoodsListEntity(goods.get(i + 1));
            }
            specialGoodsCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View v, Card card) {
                    // Only the two left ids pick the left goods; every other id picks the right
                    // one.
                    boolean left = v.getId() == R.id.linearlayout_left || v.getId() == R.id.textView_buy_left;
                    GoodsListBean entity = left ? ((SpecialGoodsCard) card).getLeftGoodsListEntity()
                            : ((SpecialGoodsCard) card).getRightGoodsListEntity();
                    // Area taps open details; any other id is taken as a buy tap.
                    if (v.getId() == R.id.linearlayout_left || v.getId() == R.id.linearlayout_right) {
                        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", entity.getGoods_id());
                        startActivity(intent);
                    } else if (App.getInstance().getUserBean() != null) {
                        TaskAddCart(entity.getGoods_id(), App.getInstance().getUserBean().getUser_checked(), entity.getDefault_image());
                    } else {
                        startActivity(new Intent(getActivity(), LoginAndRegisterActivity.class));
                    }
                }
            });
            // Cards are appended in order, so the list keeps the server's order.
            listView.add(specialGoodsCard);
        }
    }

    /**
     * Adds one to the cart, then the screen flies the picture to its cart icon.
     */
    private void TaskAddCart(String goodsId, String userChecked, final String url) {
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + "app=cart&act=add", "add",
                RequestServerManager.getInstance().getRequestParams("app=cart&act=add", goodsId, "1", userChecked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval is read back as JSON text; its quantity is the cart's new count.
                        ShoppingCartSummaryInfo summary = JSON.parseObject(result.getRetval().toString(), ShoppingCartSummaryInfo.class);
                        // Skips the animation once detached; the cast throws if the host is any
                        // other activity.
                        if (getActivity() != null) {
                            ((PanicBuyingActivity) getActivity()).startAnim(url, summary.getQuantity());
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
