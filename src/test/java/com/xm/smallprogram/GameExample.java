/*
 * Drives the plug-in from start to finish under Robolectric, as a game would. It creates an
 * Activity and hands it to YMSDK, picks pay channel 99, writes the promotion list file that
 * SmallProgramMain reads, and installs a WeChat that the OpenSDK accepts. It then builds the
 * SmallProgramUser, resumes, sends three exit events, presses Home and pauses. Nothing is
 * asserted; the result is the log echoed to standard output. SmallProgramTest reuses writeList,
 * installWeChat and pressHome.
 */
package com.xm.smallprogram;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.tencent.mm.WeChatProvider;
import com.ym.sdk.YMSDK;
import com.ym.sdk.jinshan.JinShanSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the game's part under Robolectric and prints the log, where the plug-in's lines
 * and each launch that WeChat's stand-in received (tag WeChat) stand. Run it with:
 * mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Three entries with keyName 1 to 3 and miniprogramType 0 to 2; the second's req.path "0"
     * reaches WeChat as an empty path, as SmallProgramTest's expected launches show.
     */
    static final String LIST = "["
            + "{\"appId\":\"wx1111111111111111\",\"req.userName\":\"gh_111111111111\",\"req.path\":\"?from=game\",\"miniprogramType\":\"0\",\"keyName\":\"1\"},"
            + "{\"appId\":\"wx2222222222222222\",\"req.userName\":\"gh_222222222222\",\"req.path\":\"0\",\"miniprogramType\":\"1\",\"keyName\":\"2\"},"
            + "{\"appId\":\"wx3333333333333333\",\"req.userName\":\"gh_333333333333\",\"req.path\":\"pages/index\",\"miniprogramType\":\"2\",\"keyName\":\"3\"}]";

    /** The promotion list that the service serves, as its stand-in reads it. */
    static void writeList(Activity activity, String json) throws IOException {
        // SmallProgramMain.init looks for the plug-in's list name plus .json in the files
        // directory, so this file name must match MiniProgram, the name seen in the statistics
        // log.
        Files.write(new File(activity.getFilesDir(), "MiniProgram.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Installs WeChat with the signature that the OpenSDK checks, and registers its stand-in provider. */
    static WeChatProvider installWeChat() throws Exception {
        // The OpenSDK's expected WeChat signature is a static field read by reflection, hence
        // get(null), so the installed package passes its signature check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Without a com.tencent.mm package in the package manager, the OpenSDK would not treat
        // WeChat as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Registers the provider under the authority the OpenSDK queries; the returned instance's
        // launches list is what the tests inspect.
        return Robolectric.setupContentProvider(WeChatProvider.class, WeChatProvider.AUTHORITY);
    }

    static void pressHome(Activity activity) {
        // HomeWatcherReceiver matches the reason extra homekey; idling the main looper delivers
        // the broadcast before returning, so launches can be checked right after.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        // Sends all android.util.Log output, including the WeChat tag, to standard output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YMSDK.getInstance().init(activity);
        JinShanSDK.paychannel = "99";
        // The list file and WeChat are in place before the user is built, since SmallProgramTest
        // shows the list is taken when a SmallProgramUser is created.
        writeList(activity, LIST);
        installWeChat();
        SmallProgramUser user = new SmallProgramUser(activity);
        // Reaches the plug-in only if it registered a callback with YMSDK.setActivityCallback.
        YMSDK.getInstance().onResume();
        // Three exits launch the three list entries in turn.
        for (int i = 0; i < 3; i++) user.SendEvent("1", "exit", "exit");
        // The first Home press after resume launches once more.
        pressHome(activity);
        YMSDK.getInstance().onPause();
    }
}
