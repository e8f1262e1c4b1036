/*
 * Turns a shop-server call into an asynchronous GET and a parsed answer. Callers first build
 * parameters with getRequestParams, which pairs positional values with the names listed for that
 * call key. They then pass those parameters to handleMethodGet, which shows the screen's loading
 * dialog and sends the request on the one shared AsyncHttpClient. The body is parsed into the
 * caller's BaseResponse subclass, and the caller hears of success or one of two failure kinds.
 * Both answer paths run finished() first, so the dialog is dismissed and the refresh stopped
 * before the callback runs.
 */
package com.example.administrator.yao.request;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.activity.GBaseActivity;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's GET requests to the shop server and hands the parsed answer to the caller.
 */
public class RequestServerManager {
    /** The server answered, but not done: errorMsg is its msg. */
    public static final int FAIL_SERVER = 1;
    /** No answer, or one that is not JSON. */
    public static final int FAIL_NETWORK = 2;

    /** The names that each call's values are sent under, in the order the callers give them. */
    private static final Map<String, String[]> PARAM_NAMES = new HashMap<String, String[]>();

    static {
        // Keys are the calls' query strings; a call not listed here gets no parameters at all from
        // getRequestParams.
        PARAM_NAMES.put("app=member&act=member_info", new String[]{"user_id", "user_checked"});
        PARAM_NAMES.put("app=popular", new String[]{"act"});
        PARAM_NAMES.put("app=goods&act=search", new String[]{"keyword", "sort", "order", "page"});
        PARAM_NAMES.put("app=activity&act=get_info", new String[]{"activity_id"});
        PARAM_NAMES.put("app=cart&act=add", new String[]{"goods_id", "quantity", "user_checked"});
        PARAM_NAMES.put("app=cart&act=get_cart_sub", new String[]{"user_checked"});
        PARAM_NAMES.put("app=member&act=favourable_exchange", new String[]{"cdkey", "user_checked"});
        PARAM_NAMES.put("app=spike&act=goods", new String[]{"spike_id"});
        PARAM_NAMES.put("app=member&act=recommend", new String[]{"user_checked"});
        PARAM_NAMES.put("app=member&act=favourable", new String[]{"user_checked"});
        PARAM_NAMES.put("app=order&act=index", new String[]{"status", "page", "pagesize", "user_checked"});
        PARAM_NAMES.put("app=order&act=finish_order", new String[]{"order_id", "user_checked"});
        PARAM_NAMES.put("app=order&act=cancel_order", new String[]{"order_id", "user_checked"});
        PARAM_NAMES.put("app=payment&act=online", new String[]{"order_id", "user_checked"});
        PARAM_NAMES.put("app=order&act=get_info", new String[]{"order_id", "user_checked"});
    }

    /**
     * Created lazily by getInstance, which is synchronized so that two threads cannot each create
     * an instance.
     */
    private static RequestServerManager instance;
    /**
     * One client for every request sent through this manager.
     */
    private AsyncHttpClient client = new AsyncHttpClient();

    public static synchronized RequestServerManager getInstance() {
        if (instance == null) {
            instance = new RequestServerManager();
        }
        return instance;
    }

    /**
     * The values put under the names that method takes; a null value is left out.
     */
    public RequestParams getRequestParams(String method, String... values) {
        // Values pair with names by position and stop at the shorter list. For
        // "app=goods&act=search" with ("cold", null, "desc"), the params are keyword=cold and
        // order=desc: sort is skipped as null, and page is not sent because no fourth value
        // exists. An unknown method yields empty params.
        RequestParams params = new RequestParams();
        String[] names = PARAM_NAMES.get(method);
        for (int i = 0; names != null && i < names.length && i < values.length; i++) {
            if (values[i] != null) {
                params.put(names[i], values[i]);
            }
        }
        return params;
    }

    /**
     * An asynchronous GET of url with params. A given screen shows its loading dialog for the
     * call; a given SuperSwipeRefresh stops refreshing or loading when the answer comes.
     */
    public <T extends BaseResponse> void handleMethodGet(final GBaseActivity activity, MaterialListView listView,
                                                         final SuperSwipeRefresh superSwipeRefresh, boolean isLoad,
                                                         String url, String method, RequestParams params,
                                                         final Class<T> clazz, final ICallBackForRequestServer<T> callBack) {
        // A null activity means no loading dialog; finished() checks the same null, so showing and
        // dismissing stay paired.
        if (activity != null) {
            activity.showLoadingDialog();
        }
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Runs before parsing, so the dialog and the refresh indicator end before any
                // callback runs, whatever the answer is.
                finished(activity, superSwipeRefresh);
                // A null body becomes the empty string, so the raw text passed to onFail on this
                // path is never null.
                String json = responseBody == null ? "" : new String(responseBody);
                T result;
                // A body that is not JSON, or does not fit clazz, throws here. It is treated like
                // an empty answer and reported as FAIL_NETWORK with the bad-server-data message.
                try {
                    result = JSON.parseObject(json, clazz);
                } catch (RuntimeException e) {
                    result = null;
                }
                if (result == null) {
                    callBack.onFail(FAIL_NETWORK, "服务器数据异常", json);
                } else if (result.isDone()) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFail(FAIL_SERVER, result.getMsg(), json);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                finished(activity, superSwipeRefresh);
                // A failed transfer lands here. The body, when the server sent one, is still
                // passed to the caller as text.
                callBack.onFail(FAIL_NETWORK, "网络连接失败", responseBody == null ? null : new String(responseBody));
            }
        });
    }

    /**
     * Undoes what the request start did: it dismisses the dialog when an activity was given. When
     * a swipe layout was given, it stops both refresh and load-more on it.
     */
    private void finished(GBaseActivity activity, SuperSwipeRefresh superSwipeRefresh) {
        if (activity != null) {
            activity.dismissDialog();
        }
        if (superSwipeRefresh != null) {
            superSwipeRefresh.stopRefreshAndLoad();
        }
    }
}
