package cn.xiaoneng.uiapi;

/**
 * Stand-in for the customer-service chat SDK's listener (no registry serves the SDK): the
 * callbacks that the app implements.
 */
public interface XNSDKListener {
    void onClickMatchedStr(String matched, String original);

    void onClickShowGoods(int goods_from, int goods_id, String goods_url, String title, String vender,
                          String price, String discountPrice, String image_url);

    void onClickUrlorEmailorNumber(int type, String clickStr);

    void onError(int errorCode);

    void onUnReadMsg(String settingid, String setingname, String fromname, String message, int messagecount);

    void onChatMsg(boolean hasChatFlg, String settingid, String setingname, String fromname, String message,
                   long timestamp);
}
