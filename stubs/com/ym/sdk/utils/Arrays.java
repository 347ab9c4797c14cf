/*
 * Linear search calling equals on each item.
 */
package com.ym.sdk.utils;

/**
 * Stand-in for the game SDK framework's array helper.
 */
public class Arrays {

    public static boolean contain(String[] array, String value) {
        for (String item : array) {
            if (item.equals(value)) return true;
        }
        return false;
    }
}
