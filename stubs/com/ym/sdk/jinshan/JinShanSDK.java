/*
 * One static, mutable channel string.
 */
package com.ym.sdk.jinshan;

/**
 * Stand-in for the JinShan pay channel of the game SDK framework: the game's build sets its
 * channel; only channel 99 launches mini programs.
 */
public class JinShanSDK {

    public static String paychannel = "0";
}
