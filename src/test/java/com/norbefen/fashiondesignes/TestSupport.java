package com.norbefen.fashiondesignes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Puts the app's shared state back to the shipped config before each test. */
final class TestSupport {

    private TestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * As in a new process: the local config, no config server, no timers left running, no ad
     * showing and Umeng not started.
     */
    static void reset() throws Exception {
        // Stops the previous test's timers before its state is replaced.
        Utils.destroy();
        Constants.AD_SHOW_TYPE = "5";
        Constants.ad_open = true;
        Field constants = Utils.class.getDeclaredField("constants");
        constants.setAccessible(true);
        // Set after AD_SHOW_TYPE, because new Constants() builds its ad orders from that type.
        constants.set(null, new Constants());
        Utils.setShowingAd(false);
        Field umengStarted = UmUtil.class.getDeclaredField("is_exe");
        umengStarted.setAccessible(true);
        umengStarted.set(null, false);
        // An empty URL makes every config request fail at once.
        metaData("CONFIG_URL", "");
    }

    static void metaData(String name, String value) {
        // Changes the package info that getApplicationInfo reads, so later meta-data lookups see
        // the value.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString(name, value);
    }

    /** The privacy dialog was agreed at an earlier start. */
    static void skipPrivacyDialog() {
        // commit() writes at once, so the next launch reads the flag.
        app().getSharedPreferences("firstShowPrivacy", 0).edit().putBoolean("First", false).commit();
    }

    static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper, without moving its clock, until the condition holds. */
    static void waitFor(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // idle() runs only tasks already due; delayed ones, such as an ad's 5 s close, need
            // idleFor.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }

    static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A substring match, so "show" counts every show logged under the tag.
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
