/*
 * Launches WeChat mini programs in response to game events. init stores the activity and hooks
 * lifecycle callbacks so that a Home-key broadcast receiver is registered on resume and
 * unregistered on pause. It also gives SmallProgramMain a view whose addSmallProgram callback
 * fills the shared entry map, rotation list and start position. SendEvent picks an event table by
 * the app name, and those tables call jump. jump sends a launch only when JinShanSDK.paychannel
 * parses to 99 and rotation data exists, then reports statistics and moves to the next entry. init
 * must run before SendEvent or jump, because both read actcontext, wxMap and positionList.
 */
package com.xm.smallprogram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.smallprograminterface.Log;
import com.xm.smallprograminterface.SmallProgramMain;
import com.xm.smallprograminterface.view.SmallProgramView;
import com.ym.sdk.YMSDK;
import com.ym.sdk.jinshan.JinShanSDK;
import com.ym.sdk.utils.IActivityCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 接入小程序的sdk
 */
public class SmallProgramSDK {

    private static String TAG = "edlog_smallprogram";
    /**
     * Created on the first getInstance call and reused after that; getInstance checks and sets it
     * without any locking.
     */
    private static SmallProgramSDK instance;

    private Activity actcontext;
    private static boolean isRunInBackground;
    /**
     * Replaced by a new receiver on every resume; unregisterHomeKeyReceiver uses whichever
     * instance is current and leaves the field set.
     */
    private static HomeWatcherReceiver mHomeKeyReceiver;//监听按下Home键的广播接收者
    private static final String appid = AppConfig.appid;
    private static final String appkey = AppConfig.appkey;
    private static final String appsecret = AppConfig.appsecret;

    private HashMap<String, String> hashMap;
    /**
     * Rotation index into positionList (not into wxMap); jump reduces it modulo the list size
     * before use and increments it after each launch.
     */
    private int position;
    /**
     * Order in which wxMap ids are shown; every id listed here must have an entry in wxMap for
     * jump to work.
     */
    private ArrayList<Integer> positionList;
    /**
     * Entries keyed by integer id; each string map is read by dataExtract (appId, req.userName,
     * req.path, keyName) and by jump (miniprogramType).
     */
    private Map<Integer, HashMap<String, String>> wxMap;
    private static int appCount = 0;
    /**
     * Set from JinShanSDK.paychannel on each jump; only the value 99 lets a launch go ahead.
     */
    public int paychannel = 0;
    /**
     * Launch fields with their defaults; dataExtract overwrites all four from the current entry on
     * every jump.
     */
    private String appId = "wx0000000000000000";
    private String userName = "gh_000000000000";
    private String path = "";
    private String keyName = "0";
    /**
     * Reset to false each time the Home-key receiver is registered.
     */
    public static boolean once=false;



    public static SmallProgramSDK getInstance() {
        if (instance == null)
            instance = new SmallProgramSDK();
        return instance;
    }

    /**
     * The empty map and list are set first so that jump returns early until addSmallProgram
     * delivers data; that callback replaces both objects rather than filling them.
     */
    public void init(Activity act) {
        actcontext = act;
        cbsetup();
        wxMap=new HashMap<>();
        positionList=new ArrayList<>();
        SmallProgramMain.getInstance().init(act, "MiniProgram", true, new SmallProgramView() {
            @Override
            public void addSmallProgram(HashMap<Integer, HashMap<String, String>> wxMap, ArrayList<Integer> positionList, int position) {
                SmallProgramSDK.this.wxMap=wxMap;//存储广告列表
                SmallProgramSDK.this.positionList=positionList;//循环展示参数
                SmallProgramSDK.this.position=position;//展示点
            }
        });
    }

    /**
     * Only onResume and onPause do any work, so the Home-key receiver is live only while the
     * activity is in the foreground.
     */
    private void cbsetup() {
        try {
            // 前台时监听Home键，进入后台时取消监听
            YMSDK.getInstance().setActivityCallback(new IActivityCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onResume() {
                    registerHomeKeyReceiver(actcontext);
                }

                @Override
                public void onPause() {
                    unregisterHomeKeyReceiver(actcontext);
                }

                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

                }

                @Override
                public void onRestart() {

                }

                @Override
                public void onNewIntent(Intent newIntent) {
                }

                @Override
                public void onStop() {
                }


                @Override
                public void onCreate() {
                }

                @Override
                public void onDestroy() {
                }

                @Override
                public void onActivityResult(int reqCode, int resCode, Intent data) {
                }

                @Override
                public void onBackPress() {

                }
            });

        } catch (Exception e) {
            // A failure is reported to YMSDK as code 7 with the exception message instead of being
            // thrown, so init still goes on to set up the maps and SmallProgramMain.
            YMSDK.getInstance().onResult(7, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * type and event are only logged, and the choice depends on value alone. Apps whose name
     * contains the fixed title use jumpBreakfree, and every other app uses
     * jumpOrdinarySmallProgram. Unknown values do nothing, and value must not be null because a
     * switch on a null String throws.
     */
    public void SendEvent(String type, String event, String value) {
        Log.e(TAG,"type="+type+" event="+event+" value="+value);
        String Gamename=actcontext.getString(R.string.app_name);
        Log.e(TAG,"Gamename="+Gamename);
        if(Gamename.contains("哥们向前冲")) jumpBreakfree(value);
        else  jumpOrdinarySmallProgram(value);
    }

    private void jumpOrdinarySmallProgram(String value){
        switch (value) {
            case "exit":
                Log.e(TAG, "退出页面TZXCX");
                jump("exit2wx");
                break;
        }
    }

    /**
     * The string handed to jump is only logged as the statistic id, so both events open whichever
     * entry the rotation currently points to.
     */
    private void jumpBreakfree(String value) {
        Log.e(TAG,"跳转点:"+value);
        switch (value) {
            case "PassGiftStart":
                Log.e(TAG, "过关TZXCX");
                jump("PassGiftStart");
                break;
            case "exit":
                Log.e(TAG, "退出页面TZXCX");
                jump("exit2wx");
                break;
        }
    }

    private void jumpFlyingFishPrince(String value){
        switch (value) {
            case "MainStart":
                Log.e(TAG,"打开主界面");
                break;
            case "SettingStart":
                Log.e(TAG,"打开设置界面");
                break;
            case "ResurrectStart":
                Log.e(TAG,"打开复活界面");
                break;
            case "ShopStart":
                Log.e(TAG,"打开商店界面");
                break;
            case "PassGiftStart":
                Log.e(TAG,"打开关卡界面");
                break;
            case "PauseEnd":
                jump("");
                Log.e(TAG,"关闭暂停界面");
                break;
            case "CharacterStart":
                Log.e(TAG,"打开角色界面");
                break;
            case "LevelSelectStart":
                Log.e(TAG,"打开选关界面");
                break;
            case "ResurrectEnd":
                Log.e(TAG,"关闭复活界面");
                break;
            case "LevelEnd":
                Log.e(TAG,"关卡结束");
                break;
        }
    }

    public void jump(String msg) {
        // Integer.valueOf throws NumberFormatException if the channel string is not numeric.
        paychannel = Integer.valueOf(JinShanSDK.paychannel);
        if (paychannel != 99) {
            Log.e(TAG, "paychannel=" + paychannel);
            Log.e(TAG, "isdk渠道不为99，不TZXCX。");
            return;
        }
        // With no data there is nothing to launch, and the modulo below would divide by zero on an
        // empty list.
        if(wxMap.isEmpty() || positionList.isEmpty()) return;
        // Example: with 3 ids and position 5, 5 % 3 = 2 picks the third id; position then becomes
        // 3, which wraps to 0 on the next call.
        position=position%positionList.size();
        hashMap=wxMap.get(positionList.get(position));
        dataExtract(hashMap);
        Log.e(TAG,"准备TZXCX");
        Log.e(TAG,"AppId="+appId);
        // The API object is created on each call with the entry's appId, so each launch is bound
        // to the current entry's app id.
        IWXAPI api = WXAPIFactory.createWXAPI(actcontext, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始ID
        req.userName = userName;
        Log.e(TAG, "原始id=" + req.userName);
        req.path = path;// 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 \"?foo=bar\"
        Log.e(TAG, "路径=" + path);
        // 可选打开 开发版，体验版和正式版
        if (hashMap.containsKey("miniprogramType") && hashMap.get("miniprogramType").equals("1")) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;// 0-正式版本 1-开发者版本 2-体验版本
        } else if (hashMap.containsKey("miniprogramType") && hashMap.get("miniprogramType").equals("2")) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        } else {
            // A missing miniprogramType, or any value other than 1 or 2, launches the release
            // version.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        api.sendReq(req);
        Log.e(TAG, "TZXCX成功");
        Log.e(TAG, "统计的ID=" + msg);
        if (!msg.equals("")) {
        }
        // Statistics use the keyName, appId and userName copied from the entry and are sent
        // whatever sendReq returned.
        SmallProgramMain.getInstance().statistics(actcontext, "MiniProgram", keyName, appId, userName);
        // Advanced only after a launch, so the early returns keep the same entry for the next
        // call.
        position++;//循环推送
        Log.e(TAG, "TJXCX成功");
    }

    /**
     * Launches from explicit arguments with no pay channel check, rotation or statistics. A path
     * of 0 means the home page, as it does in dataExtract. None of the string arguments may be
     * null.
     */
    public void jump1(Activity activity, String appId, String userName, String path, String miniprogramType) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        if (path.equals("0")) path = "";
        // 填小程序原始ID
        req.userName = userName;
        req.path = path;// 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 \"?foo=bar\"
        Log.e(TAG, "原始id=" + req.userName);
        Log.e(TAG, "路径=" + req.path);
        // 可选打开 开发版，体验版和正式版
        if (miniprogramType.equals("1")) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;// 0-正式版本 1-开发者版本 2-体验版本
        } else if (miniprogramType.equals("2")) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        api.sendReq(req);
    }


    /**
     * Listens for the system-dialog-close broadcast, which is also sent when Home is pressed, with
     * a fresh receiver on each resume.
     */
    private static void registerHomeKeyReceiver(Context context) {

        Log.i("edlog", "registerHomeKeyReceiver");
        mHomeKeyReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
        once=false;
    }

    /**
     * Relies on onResume and onPause alternating, so that each unregister matches exactly one
     * earlier register.
     */
    private static void unregisterHomeKeyReceiver(Context context) {
        if (null != mHomeKeyReceiver) {
            Log.i("edlog", "unregisterHomeKeyReceiver");
            context.unregisterReceiver(mHomeKeyReceiver);

        }
    }

    /**
     * Copies the entry into the launch fields. An empty appId or userName, a path of 0, or a
     * missing keyName falls back to the defaults, so no field keeps a value from the previous
     * entry. Example: an entry with only appId set and req.path 0 yields that appId, the default
     * userName, an empty path and keyName 0.
     */
    private void dataExtract(HashMap<String, String> hashMap) {
        if(hashMap.containsKey("appId")&&!hashMap.get("appId").equals("")) appId = hashMap.get("appId");
        else appId = "wx0000000000000000";
        if(hashMap.containsKey("req.userName")&&!hashMap.get("req.userName").equals("")) userName = hashMap.get("req.userName");
        else userName = "gh_000000000000";
        if(hashMap.containsKey("req.path")&&!hashMap.get("req.path").equals("0")) path = hashMap.get("req.path");
        else path = "";
        if(hashMap.containsKey("keyName")) keyName=hashMap.get("keyName");
        else keyName="0";
    }


}
