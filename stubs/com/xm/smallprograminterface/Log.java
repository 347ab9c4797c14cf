/*
 * Forwards e and i to android.util.Log.
 */
package com.xm.smallprograminterface;

/**
 * Stand-in for the promotion service's log: passes on to android.util.Log.
 */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
