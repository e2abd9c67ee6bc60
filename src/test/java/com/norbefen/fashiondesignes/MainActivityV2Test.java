/*
 * Runs the real main screen under Robolectric and checks the timed ad rotation, the fallback to
 * backup providers, the analytics start and the back key. Ads are counted by the log lines tagged
 * GDT or CSJ that each ad show writes. Rotation timers run on other threads, so the tests wait in
 * real time with TestSupport.waitFor and move the main looper's clock only where delayed
 * main-thread work has to run.
 */
package com.norbefen.fashiondesignes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityV2Test {
    private ActivityController<MainActivityV2> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // A short start delay, so the first rotation ad is logged within the few seconds the tests
        // wait.
        Utils.getConstants().setStartTime(100);
    }

    @After
    public void tearDown() {
        // main is still null if a test failed before setup. Destroying the activity calls
        // Utils.destroy, which is meant to stop the rotation before the next test.
        if (main != null) {
            main.destroy();
        }
    }

    /** What Android's ActivityManager reports as the top of the running task. */
    private static void onTop(Class<?> activity) {
        // The rotation checks the top of the running task. The shadow ActivityManager is given a
        // fake task, so the activity that counts as being in front can be chosen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(TestSupport.app(), activity);
        ActivityManager manager = (ActivityManager) TestSupport.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    private static void adOrders(Constants.AdOrder... orders) {
        ArrayList<Constants.AdOrder> list = new ArrayList<>();
        Collections.addAll(list, orders);
        // Replaces the order list on the shared Constants directly, so the test does not depend on
        // AD_SHOW_TYPE.
        Utils.getConstants().setAdOrderList(list);
    }

    private static Constants.AdOrder order(int provider, int type, int backupProvider) {
        // The backup always has the same ad type as the main order but may use another provider.
        return new Constants.AdOrder(provider, type, new Constants.AdOrder(backupProvider, type));
    }

    @Test
    public void rotationShowsOrdersInTurnAndWraps() throws Exception {
        int gdt = Constants.AdOrder.AD_PROVIDER_GDT;
        int csj = Constants.AdOrder.AD_PROVIDER_CSJ;
        adOrders(order(gdt, Constants.AdOrder.AD_INTESTITIAL, csj), order(csj, Constants.AdOrder.AD_VEDIO, gdt));
        Utils.getConstants().setIntervalTime(1000);
        onTop(MainActivityV2.class);
        main = Robolectric.buildActivity(MainActivityV2.class).setup();

        TestSupport.waitFor(() -> TestSupport.logged("GDT", "ExpressInterstitialAD show YOUR_GDT_INTERSTITIAL_ID") == 1, 3000);
        long firstShown = System.currentTimeMillis();
        TestSupport.waitFor(() -> TestSupport.logged("CSJ", "TTRewardVideoAd show YOUR_CSJ_VIDEO_ID") == 1, 8000);
        // The interval is 1000, yet the second show is expected more than 4 s after the first.
        assertTrue(System.currentTimeMillis() - firstShown > 4000);

        // waitFor never moves the looper clock, so delayed main-thread work from the shown ads
        // only runs after this 5-second advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // With two orders the third round wraps back to the first, which gives a second GDT
        // interstitial. The next line checks that the CSJ interstitial backup was never used.
        TestSupport.waitFor(() -> TestSupport.logged("GDT", "ExpressInterstitialAD show") == 2, 8000);
        assertEquals(0, TestSupport.logged("CSJ", "TTFullScreenVideoAd"));
    }

    @Test
    public void splashOrderInTheRotationIsPassedOver() throws Exception {
        // The splash order comes first in the list, and the interstitial after it must still be
        // shown.
        adOrders(order(Constants.AdOrder.AD_PROVIDER_CSJ, Constants.AdOrder.AD_SPLASH, Constants.AdOrder.AD_PROVIDER_GDT),
                order(Constants.AdOrder.AD_PROVIDER_GDT, Constants.AdOrder.AD_INTESTITIAL, Constants.AdOrder.AD_PROVIDER_CSJ));
        Utils.getConstants().setIntervalTime(1000);
        onTop(MainActivityV2.class);
        main = Robolectric.buildActivity(MainActivityV2.class).setup();

        TestSupport.waitFor(() -> TestSupport.logged("GDT", "ExpressInterstitialAD show") == 1, 8000);
    }

    @Test
    public void emptyIdFallsBackToTheBackupProvider() throws Exception {
        // An empty GDT id sends the order to its CSJ backup, which logs as TTFullScreenVideoAd
        // with the CSJ interstitial id.
        Utils.getConstants().setGDT_INTERSTITIAL_ID("");
        adOrders(order(Constants.AdOrder.AD_PROVIDER_GDT, Constants.AdOrder.AD_INTESTITIAL, Constants.AdOrder.AD_PROVIDER_CSJ));
        onTop(MainActivityV2.class);
        main = Robolectric.buildActivity(MainActivityV2.class).setup();

        TestSupport.waitFor(() -> TestSupport.logged("CSJ", "TTFullScreenVideoAd show YOUR_CSJ_INTERSTITIAL_ID") == 1, 3000);
        assertEquals(0, TestSupport.logged("GDT", "show"));
    }

    @Test
    public void noAdWhileTheMainScreenIsCoveredOrAnotherAdShows() throws Exception {
        // First case: the main screen is not on top because the splash screen covers it.
        onTop(SplashActivity.class);
        main = Robolectric.buildActivity(MainActivityV2.class).setup();
        // The real sleep gives the rotation thread time to fire, and idle runs whatever it posted
        // to the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        main.destroy();

        onTop(MainActivityV2.class);
        // Second case: the main screen is on top but an ad is already marked as showing.
        Utils.setShowingAd(true);
        main = Robolectric.buildActivity(MainActivityV2.class).setup();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, TestSupport.logged("GDT", "show") + TestSupport.logged("CSJ", "show"));
    }

    /** Loads still under way when the main screen goes: a CSJ video, and a GDT interstitial that fails. */
    @Test
    public void destroyedMainScreenLeavesNoAdRoundsBehind() throws Exception {
        // The empty GDT id makes the second order's interstitial fail during loading. The first
        // order is a CSJ video still loading.
        Utils.getConstants().setGDT_INTERSTITIAL_ID("");
        Utils.getConstants().setIntervalTime(1000);
        onTop(MainActivityV2.class);
        for (Constants.AdOrder loading : new Constants.AdOrder[]{
                order(Constants.AdOrder.AD_PROVIDER_CSJ, Constants.AdOrder.AD_VEDIO, Constants.AdOrder.AD_PROVIDER_GDT),
                order(Constants.AdOrder.AD_PROVIDER_GDT, Constants.AdOrder.AD_INTESTITIAL, Constants.AdOrder.AD_PROVIDER_CSJ)}) {
            adOrders(loading);
            // create only, without resume. The screen is destroyed 500 ms later while its load is
            // still running.
            ActivityController<MainActivityV2> gone = Robolectric.buildActivity(MainActivityV2.class).create();
            Thread.sleep(500);
            gone.destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A 10 s start delay keeps the new screen's own first round outside the 5.5 s wait, so any
        // show seen in that window would come from the destroyed screens.
        Utils.getConstants().setStartTime(10000);
        main = Robolectric.buildActivity(MainActivityV2.class).setup();
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, TestSupport.logged("GDT", "show") + TestSupport.logged("CSJ", "show"));
    }

    @Test
    public void analyticsStartsOnceWithTheManifestKey() throws Exception {
        // Saves the manifest key so it can be put back after the null case.
        String key = TestSupport.app().getPackageManager().getApplicationInfo(TestSupport.app().getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("UMENG_APPKEY");
        // With no app key, init logs "lack of um pram" and does not start the analytics.
        TestSupport.metaData("UMENG_APPKEY", null);
        Robolectric.buildActivity(MainActivityV2.class).setup().destroy();
        assertEquals(1, TestSupport.logged("app_tool", "lack of um pram"));
        assertEquals(0, TestSupport.logged("UMConfigure", "current appkey"));

        TestSupport.metaData("UMENG_APPKEY", key);
        // Two launches but one start: UmUtil's is_exe flag, cleared by TestSupport.reset, makes
        // the second launch log "second time" instead.
        Robolectric.buildActivity(MainActivityV2.class).setup().destroy();
        Robolectric.buildActivity(MainActivityV2.class).setup().destroy();
        assertEquals(1, TestSupport.logged("UMConfigure", "current appkey is YOUR_UMENG_APPKEY"));
        assertEquals(1, TestSupport.logged("app_tool", "second time"));
    }

    @Test
    public void backShowsTheExitAdThenAsksToQuit() throws Exception {
        // Type 7 makes the exit order a GDT splash with a CSJ backup ("GSC" in ConstantsTest), so
        // the exit ad below must come from GDT.
        Constants.AD_SHOW_TYPE = "7";
        Utils.getConstants().init();
        // Skips the privacy dialog and the permission request, so SplashActivity goes straight to
        // the ad.
        TestSupport.skipPrivacyDialog();
        TestSupport.grantPermissions();
        main = Robolectric.buildActivity(MainActivityV2.class).setup();

        main.get().onBackPressed();
        Intent exit = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), exit.getComponent().getClassName());
        // The extra set to 1 marks this SplashActivity start as the exit ad.
        assertEquals(1, exit.getIntExtra("APP_DESTROY_MESSAGE", 0));
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(question.isShowing());
        assertEquals("是否退出游戏？", shadowOf(question).getMessage());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, exit).setup().get();
        TestSupport.waitFor(() -> TestSupport.logged("GDT", "SplashAD show") == 1, 10000);
        assertEquals(0, TestSupport.logged("CSJ", "TTSplashAd show"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the exit ad, the splash screen finishes without starting the main screen again,
        // and the main screen stays open behind it.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(main.get().isFinishing());
    }
}
