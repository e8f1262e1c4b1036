/*
 * Keeps one header card in the list and refreshes it through reload. reload sets the current hour,
 * clears the order counts and redraws at once; with a logged-in member it then requests the order
 * index and, on success, puts its order_num into the card and redraws again. onResume and
 * onActivityResult both call reload, so the card is refreshed after returning from other screens.
 */
package com.example.administrator.yao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderAllInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.user.UserAboutHeadCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.Calendar;

/**
 * The user tab: the header with greeting, member and order counts. It reloads when the screen
 * comes back and on the results that MainActivity hands on (codes 4 and 5).
 */
public class UserAboutFragment extends Fragment {
    private MaterialListView listView;
    private UserAboutHeadCard userAboutHeadCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_materiallistview_layout, container, false);
        listView = (MaterialListView) view.findViewById(R.id.material_listview);
        userAboutHeadCard = new UserAboutHeadCard(getActivity());
        listView.add(userAboutHeadCard);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every result, whatever its request or result code.
        reload();
    }

    private void reload() {
        // Hour of day from the device clock, 0 to 23.
        userAboutHeadCard.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        // Cleared first so a logged-out member or a failed request shows no counts rather than old
        // ones.
        userAboutHeadCard.setOrderNumberInfo(null);
        listView.getAdapter().notifyDataSetChanged();
        // Without a member no request is made and the counts stay empty.
        if (App.getInstance().getUserBean() != null) {
            TaskGetOrderNumber(App.getInstance().getUserBean().getUser_checked());
        }
    }

    /**
     * The member's order counts come with the order list.
     */
    private void TaskGetOrderNumber(String userChecked) {
        // The order list request is used only for its counts; the list itself is not shown here.
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + "app=order&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=order&act=index", "0", "1", "1", userChecked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval is read as JSON text into OrderAllInfo and only its order_num is
                        // kept.
                        userAboutHeadCard.setOrderNumberInfo(JSON.parseObject(result.getRetval().toString(), OrderAllInfo.class).getOrder_num());
                        listView.getAdapter().notifyDataSetChanged();
                    }

                    // Failures are silent; the counts stay cleared by reload.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });
    }
}
