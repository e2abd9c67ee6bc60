/*
 * Checks the unlock flow that the game starts with Utils.unityUnlockRequst. Each answer appears as
 * a Unity log line holding the object, the method and "1" or "0", and answers counts those lines.
 */
package com.norbefen.fashiondesignes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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

/** The game asks Utils.unityUnlockRequst to unlock a tag, and hears back through UnityPlayer. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private ActivityController<MainActivityV2> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivityV2.class).setup();
    }

    @After
    public void tearDown() {
        main.destroy();
    }

    private static int answers(String answer) {
        return TestSupport.logged("Unity", "Shop OnUnlock " + answer);
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoUnlocksTheTagOnce() {
        // An empty tag is answered 1 at once, with no dialog.
        Utils.unityUnlockRequst("", "Shop", "OnUnlock");
        assertEquals(1, answers("1"));

        Utils.unityUnlockRequst("dress", "Shop", "OnUnlock");
        // The negative button answers 0 and shows no video.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, answers("0"));

        Utils.unityUnlockRequst("dress", "Shop", "OnUnlock");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, TestSupport.logged("GDT", "RewardVideoAD show YOUR_GDT_VIDEO_ID"));
        // Still only the earlier answer: the reward's 1 comes only after 5 s of looper time.
        assertEquals(1, answers("1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, answers("1"));

        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // An unlocked tag answers 1 without a new dialog, so the latest dialog is still the
        // earlier one.
        Utils.unityUnlockRequst("dress", "Shop", "OnUnlock");
        assertEquals(3, answers("1"));
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedVideoAnswersZeroAndKeepsTheTagLocked() {
        // An empty video id makes the load fail. A message dialog appears, and its positive button
        // answers 0.
        Utils.getConstants().setGDT_VEDIO_ID("");
        Utils.unityUnlockRequst("dress", "Shop", "OnUnlock");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("加载失败，请稍后再试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, answers("0"));
        // The tag stays false in the locker preferences, so it is still locked.
        assertFalse(TestSupport.app().getSharedPreferences("locker", 0).getBoolean("dress", false));
    }
}
