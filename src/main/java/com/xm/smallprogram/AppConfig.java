/*
 * Static constants holding the mini-program app's id, key and secret for the plug-in.
 */
package com.xm.smallprogram;

/**
 * 小程序sdk的配置；占位值，由接入的游戏替换
 */
public class AppConfig {

    public static final String appid = "wx0000000000000000";
    public static final String appkey = "00000000000000000000000000000000";
    public static final String appsecret = "00000000000000000000000000000000";
}
