/*
 * Connects the mini program launcher to YMSDK as an IUser. Both the constructor and SendEvent act
 * only when the GenerationTime preference in qiyimaoConfig is 1 or missing, and the jsjss flag
 * adds JumpShopSDK alongside.
 */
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
     * isSupportMethod checks names against this array, so SendEvent is the only method reported as
     * supported.
     */
    private String supportedmethod[] = {"SendEvent"};
    /**
     * Read only in the constructor, so a later change to the preference takes effect only on the
     * next construction.
     */
    String jumpShopSwitch;

    public SmallProgramUser(Activity act) {
        SharedPreferences sp = YMSDK.getInstance().getContext().getSharedPreferences("qiyimaoConfig", Context.MODE_PRIVATE);
        // A missing key defaults to 1, so init runs unless the value has been set to something
        // else.
        String generationTime = sp.getString("GenerationTime", "1");
        jumpShopSwitch = sp.getString("jsjss", "0");
        Log.e(TAG, "GenerationTime=" + generationTime);
        if (generationTime.equals("1")) {
            Log.e("STM123456", "运行XCXUser");
            SmallProgramSDK.getInstance().init(act);
            if(jumpShopSwitch.equals("1"))JumpShopSDK.getInstance().init(act);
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
        SharedPreferences sp = context.getSharedPreferences("qiyimaoConfig", Context.MODE_PRIVATE);
        // Re-read on every event, so changing GenerationTime away from 1 after startup stops
        // forwarding even though init already ran.
        String generationTime = sp.getString("GenerationTime", "1");
        Log.e(TAG, "GenerationTime=" + generationTime);
        if (generationTime.equals("1")) {
            SmallProgramSDK.getInstance().SendEvent(type, event, value);
            if (jumpShopSwitch.equals("1"))  JumpShopSDK.getInstance().SendEvent(type,event,value);
        }
    }

    @Override
    public void moreGame() {

    }

    @Override
    public void aboutInfo() {

    }
}
