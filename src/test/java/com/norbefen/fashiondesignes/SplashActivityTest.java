/*
 * Starts the launcher activity under Robolectric and follows it through the privacy dialog, the
 * permission request and the splash ad to the main screen. Test state comes from
 * TestSupport.reset, whose empty CONFIG_URL makes the config request fail at once. The activity's
 * next step is read from the activities the app records as started.
 */
package com.norbefen.fashiondesignes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Starts the manifest's launcher activity; its config request fails at once (no URL). */
    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        Intent launcher = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        // The class is taken from the manifest's launcher intent, so the test also checks that the
        // manifest launches SplashActivity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    private static void answerPermissions(Activity splash, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        // Robolectric records the permission request as a started activity. Reading it here also
        // keeps nextStarted from returning it later.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(TestSupport.app()).getNextStartedActivity().getAction());
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow app makes later permission checks agree with the result
            // passed to the activity.
            shadowOf(TestSupport.app()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // The result is delivered by hand, as the system would after the permission dialog.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static String nextStarted() {
        Intent next = shadowOf(TestSupport.app()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchShowsSplashAdThenOpensMainScreen() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // Without skipPrivacyDialog the first launch shows the privacy dialog. Its positive button
        // agrees and leads on to the permission request.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, TestSupport.logged("GDT", "SplashAD show YOUR_GDT_SPLASH_ID"));
        // The main screen is not started while the splash ad is showing. It follows only after 5 s
        // of looper time.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivityV2.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsOffOpensMainScreenAtOnce() throws Exception {
        TestSupport.skipPrivacyDialog();
        // With ads off, the splash screen opens the main screen at once, with no permission
        // request and no ad.
        Constants.ad_open = false;
        Activity splash = launch();
        TestSupport.waitFor(splash::isFinishing, 10000);

        assertEquals(MainActivityV2.class.getName(), nextStarted());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(0, TestSupport.logged("GDT", "show") + TestSupport.logged("CSJ", "show"));
    }

    @Test
    public void emptySplashIdFallsBackToTheBackupProvider() throws Exception {
        TestSupport.skipPrivacyDialog();
        TestSupport.grantPermissions();
        // An empty GDT splash id sends the splash order to its CSJ backup.
        Utils.getConstants().setGDT_SPLASH_ID("");
        Activity splash = launch();
        TestSupport.waitFor(() -> TestSupport.logged("CSJ", "TTSplashAd show YOUR_CSJ_SPLASH_ID") == 1, 10000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivityV2.class.getName(), nextStarted());
    }

    @Test
    public void gdtBackupOfAGdtSplashIsAskedWithTheSplashIdNotTheCsjAppId() throws Exception {
        TestSupport.skipPrivacyDialog();
        TestSupport.grantPermissions();
        Utils.getConstants().setGDT_SPLASH_ID("");
        int gdt = Constants.AdOrder.AD_PROVIDER_GDT;
        // The backup is GDT too, and the GDT splash id is empty, so both fail, nothing is shown,
        // and the main screen must still open.
        Constants.splashAdOrder = new Constants.AdOrder(gdt, Constants.AdOrder.AD_SPLASH, new Constants.AdOrder(gdt, Constants.AdOrder.AD_SPLASH));
        Activity splash = launch();
        TestSupport.waitFor(() -> {
            // The clock is advanced inside the condition because the fallback path waits on
            // main-looper time before finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return splash.isFinishing();
        }, 10000);

        assertEquals(0, TestSupport.logged("GDT", "SplashAD show"));
        assertEquals(MainActivityV2.class.getName(), nextStarted());
    }

    @Test
    public void refusedPermissionsAreAskedAtMostOnceADay() throws Exception {
        TestSupport.skipPrivacyDialog();
        Activity first = launch();
        TestSupport.waitFor(() -> shadowOf(first).getLastRequestedPermission() != null, 10000);
        answerPermissions(first, PackageManager.PERMISSION_DENIED);
        shadowOf(Looper.getMainLooper()).idle();
        // A refused permission does not stop the splash ad from showing.
        assertEquals(1, TestSupport.logged("GDT", "SplashAD show"));

        Activity second = launch();
        TestSupport.waitFor(() -> TestSupport.logged("GDT", "SplashAD show") == 2, 10000);
        // The second launch on the same day shows the ad again without asking for permissions.
        assertNull(shadowOf(second).getLastRequestedPermission());
    }
}
