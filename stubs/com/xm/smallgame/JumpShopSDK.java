/*
 * Lazy singleton; init and SendEvent only write log lines.
 */
package com.xm.smallgame;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the maker's mini-game shop SDK: it logs what it is given.
 */
public class JumpShopSDK {

    private static final String TAG = "JumpShopSDK";
    private static JumpShopSDK instance;

    public static JumpShopSDK getInstance() {
        if (instance == null)
            instance = new JumpShopSDK();
        return instance;
    }

    public void init(Activity act) {
        Log.i(TAG, "init");
    }

    public void SendEvent(String type, String event, String value) {
        Log.i(TAG, "SendEvent type=" + type + " event=" + event + " value=" + value);
    }
}
