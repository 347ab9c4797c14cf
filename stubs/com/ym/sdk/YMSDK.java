/*
 * Lazy singleton storing the game's Activity and one callback; resume and pause reach the callback
 * only when one is set, and onResult just logs.
 */
package com.ym.sdk;

import android.app.Activity;
import android.util.Log;

import com.ym.sdk.utils.IActivityCallback;

/**
 * Stand-in for the game SDK framework that loads this plug-in: it holds the game's Activity and
 * passes the activity's resume and pause on to the callback that a plug-in sets.
 */
public class YMSDK {

    private static YMSDK instance;

    private Activity context;
    private IActivityCallback activityCallback;

    public static YMSDK getInstance() {
        if (instance == null)
            instance = new YMSDK();
        return instance;
    }

    /** The game hands the framework its Activity. */
    public void init(Activity act) {
        context = act;
    }

    public Activity getContext() {
        return context;
    }

    public void setActivityCallback(IActivityCallback callback) {
        activityCallback = callback;
    }

    public void onResume() {
        if (activityCallback != null) activityCallback.onResume();
    }

    public void onPause() {
        if (activityCallback != null) activityCallback.onPause();
    }

    public void onResult(int code, String msg) {
        Log.e("YMSDK", "onResult code=" + code + " msg=" + msg);
    }
}
