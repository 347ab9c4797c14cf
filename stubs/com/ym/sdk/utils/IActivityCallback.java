/*
 * Lifecycle hooks; YMSDK here calls only onResume and onPause.
 */
package com.ym.sdk.utils;

import android.content.Intent;

/**
 * Stand-in for the game SDK framework's activity lifecycle callback.
 */
public interface IActivityCallback {

    void onStart();

    void onResume();

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onNewIntent(Intent newIntent);

    void onStop();

    void onCreate();

    void onDestroy();

    void onActivityResult(int reqCode, int resCode, Intent data);

    void onBackPress();
}
