package com.example.administrator.yao.request;

public interface ICallBackForRequestServer<T> {
    void onSuccess(T result);

    /**
     * type is RequestServerManager.FAIL_SERVER or FAIL_NETWORK; json is the answer, if any.
     */
    void onFail(int type, String errorMsg, String json);
}
