package cn.xiaoneng.uiapi;

import android.content.Context;

/**
 * Stand-in for the customer-service chat SDK, which no registry serves and which talks to its
 * maker's service: it reaches no service and only keeps the listener that the app registers.
 */
public class Ntalker {
    private static final Ntalker INSTANCE = new Ntalker();
    private XNSDKListener listener;

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0, the SDK's success code.
     */
    public int initSDK(Context context, String siteid, String sdkkey) {
        return 0;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }
}
