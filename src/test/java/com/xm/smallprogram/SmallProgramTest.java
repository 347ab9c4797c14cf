/*
 * Checks the plug-in under Robolectric through the recorded WeChat launches and the log. setUp
 * installs WeChat, clears any lifecycle callback left in the YMSDK singleton, sets pay channel 99
 * and builds a game Activity with the three-entry list. Each launch is compared as "appId userName
 * path type". The tests cover rotation and wrap-around, direct jump1 calls, once-per-resume Home
 * handling, channel and list gating, the GenerationTime and jsjss settings in the qiyimaoConfig
 * preferences, and the app-name condition on PassGiftStart.
 */
package com.xm.smallprogram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.tencent.mm.WeChatProvider;
import com.ym.sdk.YMSDK;
import com.ym.sdk.jinshan.JinShanMap;
import com.ym.sdk.jinshan.JinShanSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmallProgramTest {

    /**
     * Expected launches of LIST's entries; the second's req.path "0" is sent as an empty path,
     * hence the two spaces in SECOND.
     */
    private static final String FIRST = "wx1111111111111111 gh_111111111111 ?from=game 0";
    private static final String SECOND = "wx2222222222222222 gh_222222222222  1";
    private static final String THIRD = "wx3333333333333333 gh_333333333333 pages/index 2";
    /**
     * The action HomeWatcherReceiver listens for; hasReceiverForIntent matches against it to tell
     * whether the receiver is registered.
     */
    private static final Intent HOME = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    private Activity activity;
    /**
     * Replaced in every setUp, so each test sees only its own launches.
     */
    private WeChatProvider weChat;

    /** An app whose name holds 哥们向前冲. */
    public static class BreakfreeActivity extends Activity {
        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // Wraps the real resources so app_name reads 哥们向前冲跑酷 while every other id resolves as
            // before, which is what passGiftStartLaunchesOnlyInTheBreakfreeApp relies on.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.app_name ? "哥们向前冲跑酷" : super.getString(id);
                }
            };
        }
    }

    @Before
    public void setUp() throws Exception {
        weChat = GameExample.installWeChat();
        // YMSDK is a singleton whose callback can remain set from an earlier test; nulling it
        // keeps onResume and onPause silent until a new SmallProgramUser registers.
        YMSDK.getInstance().setActivityCallback(null);
        JinShanSDK.paychannel = "99";
        activity = game(Activity.class, GameExample.LIST);
    }

    /**
     * Builds and starts an Activity of the given type, makes it YMSDK's context and writes its
     * list; tests then construct SmallProgramUser on it.
     */
    private Activity game(Class<? extends Activity> type, String list) throws Exception {
        Activity act = Robolectric.buildActivity(type).setup().get();
        YMSDK.getInstance().init(act);
        GameExample.writeList(act, list);
        return act;
    }

    private void config(String key, String value) {
        // commit, unlike apply, finishes writing before it returns, so the plug-in reads the new
        // value at once.
        activity.getSharedPreferences("qiyimaoConfig", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private List<String> launches() {
        List<String> launches = new ArrayList<>();
        // Joins the four recorded arguments with spaces, so an empty path shows as two adjacent
        // spaces.
        for (String[] launch : weChat.launches) launches.add(String.join(" ", launch));
        return launches;
    }

    private List<String> logs(String tag) {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) logs.add(item.msg);
        return logs;
    }

    /**
     * Each call sends the exit event that advances the rotation by one launch.
     */
    private void exit(SmallProgramUser user, int times) {
        for (int i = 0; i < times; i++) user.SendEvent("1", "exit", "exit");
    }

    @Test
    public void startHooksTheActivityAndAsksForTheList() {
        new SmallProgramUser(activity);
        YMSDK.getInstance().onResume();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(HOME));
        SmallProgramSDK.getInstance().jump("");
        assertEquals(Collections.singletonList(FIRST), launches());
    }

    @Test
    public void onlySendEventIsSupported() {
        SmallProgramUser user = new SmallProgramUser(activity);
        assertTrue(user.isSupportMethod("SendEvent"));
        assertFalse(user.isSupportMethod("login"));
    }

    @Test
    public void exitLaunchesTheRotationInTurnWrappingAtTheEnd() {
        exit(new SmallProgramUser(activity), 4);
        assertEquals(Arrays.asList(FIRST, SECOND, THIRD, FIRST), launches());
        assertTrue(logs("SmallProgramMain").contains("statistics name=MiniProgram keyName=2 appId=wx2222222222222222 userName=gh_222222222222"));
    }

    @Test
    public void jump1LaunchesTheGivenMiniProgram() {
        SmallProgramSDK.getInstance().jump1(activity, "wx4444444444444444", "gh_444444444444", "0", "1");
        SmallProgramSDK.getInstance().jump1(activity, "wx4444444444444444", "gh_444444444444", "pages/a", "3");
        assertEquals(Arrays.asList("wx4444444444444444 gh_444444444444  1", "wx4444444444444444 gh_444444444444 pages/a 0"), launches());
    }

    @Test
    public void homeLaunchesOncePerResumeAndNotAfterPause() {
        new SmallProgramUser(activity);
        YMSDK.getInstance().onResume();
        activity.sendBroadcast(new Intent(HOME).putExtra("reason", "recentapps"));
        GameExample.pressHome(activity);
        GameExample.pressHome(activity);
        YMSDK.getInstance().onPause();
        GameExample.pressHome(activity);
        YMSDK.getInstance().onResume();
        GameExample.pressHome(activity);
        assertEquals(Arrays.asList(FIRST, SECOND), launches());
    }

    @Test
    public void channelNameGivesItsCode() {
        assertEquals("8160604", JinShanMap.JSchannel.get("华为"));
    }

    @Test
    public void nothingIsLaunchedOffChannelWithoutAListOrForOtherValuesAndTheRotationStays() {
        SmallProgramUser user = new SmallProgramUser(activity);
        user.SendEvent("1", "PassGiftStart", "PassGiftStart");
        JinShanSDK.paychannel = "0";
        exit(user, 1);
        JinShanSDK.paychannel = "99";
        exit(user, 1);
        new File(activity.getFilesDir(), "MiniProgram.json").delete();
        exit(new SmallProgramUser(activity), 1);
        assertEquals(Collections.singletonList(FIRST), launches());
    }

    @Test
    public void emptyAppIdOrUserNameFallsBackToThePlaceholders() throws Exception {
        activity = game(Activity.class, "[{\"appId\":\"wx1111111111111111\",\"req.userName\":\"gh_111111111111\",\"req.path\":\"?from=game\",\"keyName\":\"1\"},"
                + "{\"appId\":\"\",\"req.userName\":\"\"}]");
        exit(new SmallProgramUser(activity), 2);
        assertEquals(Arrays.asList(FIRST, "wx0000000000000000 gh_000000000000  0"), launches());
        assertTrue(logs("SmallProgramMain").contains("statistics name=MiniProgram keyName=0 appId=wx0000000000000000 userName=gh_000000000000"));
    }

    @Test
    public void generationTimeOtherThanOneStartsAndForwardsNothing() {
        config("GenerationTime", "2");
        SmallProgramUser user = new SmallProgramUser(activity);
        YMSDK.getInstance().onResume();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(HOME));
        config("GenerationTime", "1");
        user = new SmallProgramUser(activity);
        config("GenerationTime", "0");
        exit(user, 1);
        assertEquals(Collections.emptyList(), launches());
    }

    @Test
    public void jsjssOneAlsoForwardsToTheShop() {
        config("jsjss", "1");
        exit(new SmallProgramUser(activity), 1);
        assertEquals(Arrays.asList("init", "SendEvent type=1 event=exit value=exit"), logs("JumpShopSDK"));
        assertEquals(Collections.singletonList(FIRST), launches());
    }

    @Test
    public void passGiftStartLaunchesOnlyInTheBreakfreeApp() throws Exception {
        activity = game(BreakfreeActivity.class, GameExample.LIST);
        SmallProgramUser user = new SmallProgramUser(activity);
        user.SendEvent("1", "PassGiftStart", "PassGiftStart");
        exit(user, 1);
        assertEquals(Arrays.asList(FIRST, SECOND), launches());
    }
}
