/*
 * Holds a fixed table that maps channel display names to numeric channel codes, filled once by the
 * initializer block of an anonymous HashMap subclass.
 */
package com.ym.sdk.jinshan;

import java.util.HashMap;
import java.util.Map;

public class JinShanMap {
	
	/**
	 * Public, static and mutable, so any caller can add or change codes; looking up a name that is
	 * not in the table returns null.
	 */
	public static Map <String,String> JSchannel = new HashMap<String,String>() {
		{
            put("爱奇艺","8160601");
            put("优酷土豆","8160602");
            put("金立通信","8200770");
            put("华为","8160604");
            put("PPTV","8160605");
            put("安智网","8160606");
            put("步步高","8160607");
            put("OPPO","8160608");
            put("4399","8160609");
            put("腾讯应用宝","8160610");
            put("QQ浏览器","8160611");
            put("腾讯手机管家","8160612");
            put("腾讯手机游戏","8160613");
            put("QQ管家","8160614");
            put("酷派","8160615");
            put("魅族","8160616");
            put("联想乐商店","8160617");
            put("联想游戏中心","8160618");
            put("百度手机助手","8160619");
            put("百度91助手","8160620");
            put("百度多酷","8160621");
            put("百度贴吧","8160622");
            put("卓易市场","8160623");
            put("金立软件商店","8160624");
            put("小米渠道","8160625");
            put("阿里云游戏","8160626");
            put("乐视","8160627");
            put("柠檬助手","8160628");
            put("掌星立意900","8160629");
            put("掌星立意应用管家","8160630");
            put("三星","8160631");
            put("中兴","8160632");
            put("二三四五","8160633");
            put("天天游戏","8160634");
            put("海信","8160635");
            // This name is put twice, and a HashMap keeps one value per key, so lookups return the
            // code from the later put.
            put("酷比","8160636");
            put("酷比","8160637");
            put("努比亚","8160638");
            put("matrix","8160001");
        }
	};
	

}
