/*
 * Reacts to the system-dialog close broadcast: when its reason extra is the home key and
 * SmallProgramSDK.once is still false, it sets that flag and asks the SDK to jump with reason
 * home.
 */
package com.xm.smallprogram;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听按下Home键的广播接收者：每次回到前台后，第一次按下Home键时跳转下一个小程序
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        // Calling equals on the constant makes a missing reason extra simply false, and setting
        // once before jump means later home presses do nothing until the flag is cleared.
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) && !SmallProgramSDK.once) {
            SmallProgramSDK.once = true;
            SmallProgramSDK.getInstance().jump("home");
        }
    }
}
