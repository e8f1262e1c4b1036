/*
 * Runs the goods search screen: on start it loads hot keywords and popular goods, then shows the
 * stored search history card (if any) above a hot-search card. A search from the box, a hot
 * keyword or the public TaskGetGoodsList(String) sends a page-1 request; fillArrayInListView
 * either shows a no-result card or swaps in goods cards and turns on swipe and load-more. The
 * default, sales and price tabs share the state and sort flags: judgeKey turns them into sortKey
 * and orderKey, and changeSelect updates the tab look and may reload. Search history is one
 * comma-joined string in shared preferences, newest first, written by saveHistory.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotItemCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNoResultCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.example.administrator.yao.widget.dialog.SweetDialogManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, refresh and load-more listener; every request reuses the fields keyword,
 * sortKey, orderKey and page.
 */
public class SearchGoodsActivity extends GBaseActivity implements SuperSwipeRefresh.OnRefreshReceyerListener, SuperSwipeRefresh.OnLoadMoreListener {

    private ImageView imageView_back;
    private ImageView imageView_search;
    private EditText editText_search;
    private ImageView imageView_cancle;
    private TextView textView_search_button;
    private MaterialListView listView;

    private RelativeLayout relativeLayout_default;
    private TextView textView_default;

    private RelativeLayout relativeLayout_sales_volume;
    private TextView textView_sales_volume;
    private ImageView salesVolume_arrow;

    private RelativeLayout relativeLayout_price;
    private TextView textView_price;
    private ImageView price_arrow;
    private ImageView imageView_to_top;

    /**
     * Set to default-tab-selected by initSelect; no other code here reads or changes it.
     */
    private boolean[] isSelect;
    /**
     * Which sort tab is active, in order default, sales, price; exactly one is true after
     * initSelect or changeSelect.
     */
    private boolean[] state;
    /**
     * Direction flags, sort[0] for sales and sort[1] for price; true shows the goods_up arrow, and
     * judgeKey maps true to "desc" and false to "asc".
     */
    private boolean[] sort;

    private LinearLayout head_bar;
    private SuperSwipeRefresh superSwipeRefresh;

    private SearchGoodsHistoryCard searchGoodsHistoryCard;
    private SearchGoodsHotCard searchGoodsHotCard;
    private SearchGoodsNoResultCard searchGoodsNoResultCard;

    /**
     * Cached copy of the stored history, reloaded from preferences when the cancel icon restores
     * the start screen.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private ArrayList<GoodsListBean> neGoodsListBeans = new ArrayList<GoodsListBean>();

    ArrayList<String> keyList = new ArrayList<>();

    /**
     * Keyword of the last search sent; load-more and tab taps search it again rather than reading
     * the text box.
     */
    private String keyword = "";
    /**
     * Both empty means default order; judgeKey sets them to "sales" or "price" plus "asc" or
     * "desc".
     */
    private String sortKey = "";
    private String orderKey = "";

    /**
     * Next page for load-more to request: a fresh result list sets it to 2, and each load-more
     * success adds one.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_search_goods);
        initView();
    }

    void initView() {

        // The layout has its own back button and search box, so the base class top bar is hidden.
        getTopBar().setVisibility(View.GONE);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_search = (ImageView) findViewById(R.id.imageView_search);
        editText_search = (EditText) findViewById(R.id.editText_search);
        imageView_cancle = (ImageView) findViewById(R.id.imageView_cancle);
        textView_search_button = (TextView) findViewById(R.id.textView_search_button);
        listView = (MaterialListView) findViewById(R.id.listview);

        relativeLayout_default = (RelativeLayout) findViewById(R.id.relativeLayout_default);
        textView_default = (TextView) findViewById(R.id.textView_default);

        relativeLayout_sales_volume = (RelativeLayout) findViewById(R.id.relativeLayout_sales_volume);
        textView_sales_volume = (TextView) findViewById(R.id.textView_sales_volume);
        salesVolume_arrow = (ImageView) findViewById(R.id.salesVolume_arrow);

        relativeLayout_price = (RelativeLayout) findViewById(R.id.relativeLayout_price);
        textView_price = (TextView) findViewById(R.id.textView_price);
        price_arrow = (ImageView) findViewById(R.id.price_arrow);

        head_bar = (LinearLayout) findViewById(R.id.head_bar);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);

        // Pull-to-refresh and load-more stay off until a search returns at least one item.
        superSwipeRefresh.setPageSize(10);
        superSwipeRefresh.setView(getActivity(), listView);
        superSwipeRefresh.setEnableLoadMore(false);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        superSwipeRefresh.setEnabled(false);

        searchGoodsNoResultCard = new SearchGoodsNoResultCard(this);
        // The no-result card's button asks for confirmation and then opens the dialer with the
        // number saved under "phone"; the first callback only closes the dialog.
        searchGoodsNoResultCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                SweetDialogManager.getInstance().showDialogByWarmTitleText(SearchGoodsActivity.this, "呼叫"+ AbSharedUtil.getString(SearchGoodsActivity.this,"phone"), null, true, true, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // ACTION_DIAL only fills the dialer; the user still has to place the call.
                        Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + AbSharedUtil.getString(SearchGoodsActivity.this,"phone")));
                        startActivity(dialIntent);
                        sweetAlertDialog.dismiss();
                    }
                });
            }
        });

        searchGoodsHotCard = new SearchGoodsHotCard(this);
        searchGoodsHotCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                // The first hot item is the "热搜" label prepended in TaskGetNecessary, so tapping
                // it does nothing.
                if (!((SearchGoodsHotItemCard) card).getKey().equals("热搜")) {
                    editText_search.setText(((SearchGoodsHotItemCard) card).getKey());
                    TaskGetGoodsList(((SearchGoodsHotItemCard) card).getKey(), "1", sortKey, orderKey, false, true);
                    // Saved at once, and saved again by fillArrayInListView if results come back;
                    // saveHistory moves a repeat to the front, so it is not listed twice.
                    saveHistory(((SearchGoodsHotItemCard) card).getKey());

                    keyword = ((SearchGoodsHotItemCard) card).getKey();
                }
            }
        });

        searchGoodsHistoryCard = new SearchGoodsHistoryCard(this);
        // The history card is built now but only added to the list once the hot-word request
        // succeeds.
        historyList = getHistory();
        searchGoodsHistoryCard.setHistoryList(historyList);
        searchGoodsHistoryCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                // Only the clear-history control reacts: the card leaves the list and the stored
                // string is overwritten with null.
                if (view.getId() == R.id.textView_clean_history) {
                    listView.remove(card);
                    cleanHistory();
                }
            }
        });

        initSelect();

        addListener();

        // The start content (history and hot cards) appears only after this request succeeds; if
        // it fails the list stays empty.
        TaskGetNecessary();
    }

    /**
     * Resets the tabs to default order: default label green, both arrows cleared, no direction
     * set.
     */
    void initSelect() {
        textView_default.setTextColor(getResources().getColor(R.color.green));
        textView_price.setTextColor(getResources().getColor(R.color.text_black3));
        textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));
        price_arrow.setImageBitmap(null);
        salesVolume_arrow.setImageBitmap(null);

        isSelect = new boolean[]{true, false, false
        };

        state = new boolean[]{true, false, false};

        sort = new boolean[]{false, false};
    }

    private void addListener() {
        imageView_back.setOnClickListener(this);
        imageView_cancle.setOnClickListener(this);
        textView_search_button.setOnClickListener(this);
        relativeLayout_default.setOnClickListener(this);
        relativeLayout_price.setOnClickListener(this);
        relativeLayout_sales_volume.setOnClickListener(this);

        editText_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds text, including text set by code.
                if (s.length() != 0) {
                    imageView_cancle.setVisibility(View.VISIBLE);
                } else {
                    imageView_cancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches hot keywords and popular goods, then fills the start screen in a fixed order:
     * history card first, hot card second.
     */
    private void TaskGetNecessary() {
        RequestServerManager.getInstance().handleMethodGet(null, listView, null, false, Constant.getRootUrl() + "app=popular", "index", RequestServerManager.getInstance().getRequestParams("app=popular", "index"), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                JSONObject jsonObject = (JSONObject) result.getRetval();
                String str = jsonObject.getJSONArray("hotwords").toString();
                // Turns the JSON array text into words by prefixing the label, stripping quotes
                // and brackets, and splitting on commas; for example ["a","b"] gives 热搜, a, b.
                String[] data = ("热搜," + str).replace("\"", "").replace("]", "").replace("[", "").split(",");
                ArrayList<String> keyList = new ArrayList<String>();
                for (int i = 0; i < data.length; i++) {
                    keyList.add(data[i]);
                }
                // The popular goods list is stored but not shown by this class.
                neGoodsListBeans = (ArrayList<GoodsListBean>) JSON.parseArray(jsonObject.getString("goods_popular_list"), GoodsListBean.class);
                searchGoodsHotCard.setHotSearch(keyList);
                // The history card is added only when the stored history is non-empty.
                if (historyList.size() != 0) {
                    listView.add(searchGoodsHistoryCard);
                }
                listView.add(searchGoodsHotCard);
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {

            }
        });
    }

    /**
     * Sends one search request; isLoad marks a load-more page, and isNeedDialog asks for the
     * blocking loading dialog on a fresh search.
     */
    private void TaskGetGoodsList(final String key, String page, String sort, String order, final boolean isLoad, boolean isNeedDialog) {
        // Tab taps pass isNeedDialog false because changeSelect has already started the swipe
        // spinner.
        if (!isLoad && isNeedDialog) {
            showLoadingDialog();
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("搜索关键字", key);
        // Logs each searched keyword to the analytics service as one "searchKey" event.
        MobclickAgent.onEventValue(this, "searchKey", hashMap, 1);

        RequestServerManager.getInstance().handleMethodGet(null, listView, superSwipeRefresh, isLoad, Constant.getRootUrl() + "app=goods&act=search", "search", RequestServerManager.getInstance().getRequestParams("app=goods&act=search", key, sort, order, page), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // Only the "goods_list" field of the response is used; it becomes the cards
                // appended or swapped in below.
                List<GoodsListBean> goodsListBeans = JSON.parseArray(((JSONObject)result.getRetval()).getString("goods_list"), GoodsListBean.class);
                fillArrayInListView(goodsListBeans, isLoad, key);
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                // Shows the server message and closes any loading dialog; the list keeps what it
                // showed before.
                ToastUtil.showToast(errorMsg);
                dismissDialog();
            }
        });
    }


    /**
     * Applies one page of results: a fresh search replaces the list and resets paging, a load-more
     * appends. Only fresh searches close the dialog and scroll to the top.
     */
    void fillArrayInListView(List<GoodsListBean> newList, boolean isLoadmore, String key) {
        if (!isLoadmore) {
            dismissDialog();
            listView.clear();
            // Page 1 was just shown, so the next load-more asks for page 2.
            page = 2;
            // An empty first page shows the no-result card, hides the sort bar and turns off swipe
            // and load-more; the loop below then adds nothing.
            if (newList.size() == 0) {
                // 未找到相关商品
                head_bar.setVisibility(View.GONE);
                listView.clear();
                listView.add(searchGoodsNoResultCard);
                superSwipeRefresh.setEnabled(false);
                superSwipeRefresh.setEnableLoadMore(false);
            } else {
                // The keyword enters history here only because this search found goods.
                saveHistory(key);
                superSwipeRefresh.setEnabled(true);
                superSwipeRefresh.setEnableLoadMore(true);
                listView.clear();
                head_bar.setVisibility(View.VISIBLE);
            }
        } else {
            // Counts the page just appended, e.g. page 2 received moves the next request to 3.
            page++;
        }

        for (int i = 0; i < newList.size(); i++) {
            GoodsListCard card = new GoodsListCard(this);
            card.setGoodsListBean(newList.get(i));
            listView.add(card);
        }

        if (!isLoadmore) {
            // After a new search or sort change the view returns to the first item.
            listView.scrollToPosition(0);
        }
    }

    /**
     * Every action except back is ignored while the swipe spinner is running, so a second request
     * cannot start over one in flight.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.relativeLayout_default:
                if (!superSwipeRefresh.isRefreshing()) {
                    // judgeKey runs before changeSelect, so the order it picks comes from the sort
                    // flags as they were before this tap toggles them.
                    judgeKey(0);
                    changeSelect(0, true);
                }
                break;
            case R.id.relativeLayout_sales_volume:
                if (!superSwipeRefresh.isRefreshing()) {
                    judgeKey(1);
                    changeSelect(1, true);
                }
                break;
            case R.id.relativeLayout_price:
                if (!superSwipeRefresh.isRefreshing()) {
                    judgeKey(2);
                    changeSelect(2, true);
                }
                break;
            case R.id.textView_search_button:
                if (!superSwipeRefresh.isRefreshing()) {
                    // An empty box starts no search.
                    if (editText_search.getText() == null || editText_search.getText().toString().equals(""))
                        return;
                    // A new keyword always starts in default order; changeSelect gets false so it
                    // does not send its own request, leaving one search below.
                    judgeKey(0);
                    changeSelect(0, false);
                    TaskGetGoodsList(editText_search.getText().toString(), "1", sortKey, orderKey, false, true);
                    // Stored after the request is sent; load-more and tab taps reuse it.
                    keyword = editText_search.getText().toString();
                }
                break;
            case R.id.imageView_cancle:
                if (!superSwipeRefresh.isRefreshing()) {
                    // Clearing the text hides this icon through the TextWatcher.
                    editText_search.setText("");
                    judgeKey(0);
                    changeSelect(0, false);
                    head_bar.setVisibility(View.GONE);
                    superSwipeRefresh.setEnabled(false);
                    superSwipeRefresh.setEnableLoadMore(false);
                    listView.clear();
                    // Rebuilds the start screen: history is read again from preferences, since
                    // searches may have changed it.
                    historyList = getHistory();
                    if (historyList.size() != 0) {
                        searchGoodsHistoryCard.setHistoryList(historyList);
                        listView.add(searchGoodsHistoryCard);
                    }
                    // The hot card is added back only if the start request set its keyword list.
                    if (searchGoodsHotCard != null && searchGoodsHotCard.getHotSearch() != null) {
                        listView.add(searchGoodsHotCard);
                    }
                }
                break;
        }
    }

    //function 获取历史记录。
    private ArrayList<String> getHistory() {
        // Splits the stored string on commas; when no history is stored the list is returned
        // empty.
        ArrayList<String> list = new ArrayList<String>();
        String history = AbSharedUtil.getString(this, "history");
        if (history != null) {
            String[] history_arr = history.split(",");
            for (int i = 0; i < history_arr.length; i++) {
                list.add(history_arr[i]);
            }
        }
        return list;
    }

    //function 保存搜索关键字历史记录。
    private void saveHistory(String key) {
        // The write loop stops after index saveNum, so at most nine entries (indices 0 to 8) are
        // kept.
        int saveNum = 8;
        String history = AbSharedUtil.getString(this, "history");
        int posion = 0;
        int isAdd = 0;
        // The key is compared with each stored entry; on a match its last position is kept so it
        // can be moved to the front.
        if (history != null) {
            ArrayList<String> list = new ArrayList<String>();
            String[] history_arr = history.split(",");
            for (int i = 0; i < history_arr.length; i++) {
                list.add(history_arr[i]);
                if (history_arr[i].equals(key)) {
                    posion = i;
                    isAdd = 1;
                }
            }
            // A new key goes to the front; a known key is taken out of its old place first, e.g.
            // "a,b,c" with key "b" becomes "b,a,c".
            switch (isAdd) {
                case 0:
                    list.add(0, key);
                    break;
                case 1:
                    list.remove(posion);
                    list.add(0, key);
                    break;
            }
            // Joins the list with commas; entries after index 8 are dropped.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    history = list.get(0);
                } else {
                    history = history + "," + list.get(i);
                }
                if (i == saveNum) {
                    break;
                }
            }
        } else {
            // With no stored history the key alone becomes the whole history.
            history = key;
        }

        AbSharedUtil.putString(this, "history", history);
    }

    void cleanHistory() {
        // After this, getHistory finds no history until the next successful search.
        AbSharedUtil.putString(this, "history", null);
    }


    /**
     * Requests the next page for the current keyword and sort; fillArrayInListView appends it and
     * advances page.
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        TaskGetGoodsList(keyword, page + "", sortKey, orderKey, true, false);
    }

    /**
     * Pull-to-refresh triggers no reload; the spinner is simply stopped.
     */
    @Override
    public void Refresh(MaterialListView recyclerView) {
        superSwipeRefresh.setRefreshing(false);
    }

    /**
     * Moves the active tab to select and updates its look; isRefresh true also shows the spinner
     * and reloads page 1 for the current keyword. Tapping the active sales or price tab flips its
     * direction.
     */
    void changeSelect(int select, boolean isRefresh) {
        switch (select) {
            case 0:
                // Tapping default while it is already active changes nothing and sends no request.
                if (!state[0]) {
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    state[0] = true;
                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }
                    textView_default.setTextColor(getResources().getColor(R.color.green));
                    price_arrow.setImageBitmap(null);
                    salesVolume_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.text_black3));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));

                    if (isRefresh) {
                        superSwipeRefresh.setRefreshing(true);
                        TaskGetGoodsList(keyword, "1", sortKey, orderKey, false, false);
                    }
                }
                break;
            case 1:
                // Repeat tap on sales flips its direction; first tap clears all flags and starts
                // sales with sort[0] true and the up arrow.
                if (state[1]) {
                    if (sort[0]) {
                        sort[0] = false;
                        salesVolume_arrow.setImageResource(R.mipmap.goods_down);
                    } else {
                        sort[0] = true;
                        salesVolume_arrow.setImageResource(R.mipmap.goods_up);
                    }
                } else {
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }
                    sort[0] = true;
                    salesVolume_arrow.setImageResource(R.mipmap.goods_up);
                    state[1] = true;
                    textView_default.setTextColor(getResources().getColor(R.color.text_black3));
                    price_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.text_black3));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.green));
                }

                // Sales and price reload on every tap, unlike default.
                if (isRefresh) {
                    superSwipeRefresh.setRefreshing(true);
                    TaskGetGoodsList(keyword, "1", sortKey, orderKey, false, false);
                }
                break;
            case 2:
                // Same as sales, using sort[1] and the price arrow.
                if (state[2]) {
                    if (sort[1]) {
                        sort[1] = false;
                        price_arrow.setImageResource(R.mipmap.goods_down);
                    } else {
                        sort[1] = true;
                        price_arrow.setImageResource(R.mipmap.goods_up);
                    }
                } else {
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }
                    sort[1] = true;
                    price_arrow.setImageResource(R.mipmap.goods_up);
                    state[2] = true;
                    textView_default.setTextColor(getResources().getColor(R.color.text_black3));
                    salesVolume_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.green));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));
                }

                if (isRefresh) {
                    superSwipeRefresh.setRefreshing(true);
                    TaskGetGoodsList(keyword, "1", sortKey, orderKey, false, false);
                }
                break;
        }
    }

    /**
     * Sets sortKey and orderKey for tab select from the current sort flags; default clears both so
     * the server gets no order.
     */
    void judgeKey(int select) {
        switch (select) {
            case 0:
                orderKey = "";
                sortKey = "";
                break;
            case 1:
                sortKey = "sales";
                if (sort[0]) {
                    orderKey = "desc";
                } else {
                    orderKey = "asc";
                }
                break;
            case 2:
                sortKey = "price";
                if (sort[1]) {
                    orderKey = "desc";
                } else {
                    orderKey = "asc";
                }
                break;
        }

    }

    /**
     * Entry point for searching a given key. The box shows the key, and the cursor goes to the end.
     * The current sort settings are kept.
     */
    public void TaskGetGoodsList(String key) {
        // Stored first so later tab taps and load-more pages reuse this key.
        keyword = key;
        editText_search.setText(keyword);
        editText_search.setSelection(editText_search.getText().toString().length());
        TaskGetGoodsList(keyword, "1", sortKey, orderKey, false, true);
    }
}
