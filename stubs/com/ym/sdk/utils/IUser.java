/*
 * Methods a user plug-in provides.
 */
package com.ym.sdk.utils;

/**
 * Stand-in for the game SDK framework's user plug-in interface.
 */
public interface IUser {

    boolean isSupportMethod(String methodName);

    void login();

    void exit();

    void CountlyLevel(String type, String level);

    void SendEvent(String type, String event, String value);

    void moreGame();

    void aboutInfo();
}
