package com.xm.smallprogram;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.xm.smallgame.JumpShopSDK;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.Arrays;
import com.ym.sdk.utils.IUser;

public class SmallProgramUser implements IUser {

    private static String TAG = "edlog_smallprogram";

    /**
     * Only SendEvent is reported as supported.
     */
    private String supportedmethod[] = {"SendEvent"};
    String value2;

    public SmallProgramUser(Activity act) {
        SharedPreferences sp = YMSDK.getInstance().getContext().getSharedPreferences("qiyimaoConfig", Context.MODE_PRIVATE);
        String value = sp.getString("GenerationTime", "1");
        // Read only once here; SendEvent reuses this value, while GenerationTime is read again on
        // every call.
        value2 = sp.getString("jsjss", "0");
        Log.e(TAG, "GenerationTime=" + value);
        // A missing GenerationTime defaults to "1", so the mini program SDK is initialised unless
        // the key holds another value.
        if (value.equals("1")) {
            Log.e("STM123456", "运行XCXUser");
            SmallProgramSDK.getInstance().init(act);
            if(value2.equals("1"))JumpShopSDK.getInstance().init(act);
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedmethod, methodName);
    }

    @Override
    public void login() {

    }

    @Override
    public void exit() {

    }

    @Override
    public void CountlyLevel(String type, String level) {

    }

    @Override
    public void SendEvent(String type, String event, String value) {
        Activity context = YMSDK.getInstance().getContext();
        YMSDK.getInstance().getContext();
        SharedPreferences sp = context.getSharedPreferences("qiyimaoConfig", Context.MODE_PRIVATE);
        String value1 = sp.getString("GenerationTime", "1");
        Log.e(TAG, "GenerationTime=" + value1);
        // Events are forwarded only while GenerationTime is "1".
        if (value1.equals("1")) {
            SmallProgramSDK.getInstance().SendEvent(type, event, value);
            if (value2.equals("1"))  JumpShopSDK.getInstance().SendEvent(type,event,value);
        }
    }

    @Override
    public void moreGame() {

    }

    @Override
    public void aboutInfo() {

    }
}
