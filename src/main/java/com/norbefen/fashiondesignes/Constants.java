/*
 * Holds the app's advertising settings: provider IDs, a start-time gate, two timing values and an
 * ordered list of ad slots, each with a primary provider and one fallback. The constructor runs
 * init(), which reads the static AD_SHOW_TYPE and picks one of four list builders plus a matching
 * splash order and exit order. The slot list lives on the instance, while splashAdOrder,
 * exitAdOrder, hasGetParams and the switches isTest and ad_open are static and shared by every
 * instance. shouldShowAd() checks the ad_open switch and then compares the current time against
 * the parsed showAdTime. AdOrder is the small value type that every list entry and fallback is
 * built from.
 */
package com.norbefen.fashiondesignes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Mixes instance state (IDs, timing, adOrderList) with static state. Constructing a second
 * Constants sets up that object's own fields, but it also overwrites the static splash and exit
 * orders and clears hasGetParams for every reader.
 */
public class Constants {

    /**
     * Picks the test or non-test value for AD_SHOW_TYPE and for each ternary-initialized instance
     * field below. AD_SHOW_TYPE reads it only once, when the class is initialized. The instance
     * fields read it each time a Constants is constructed. Changing it at runtime therefore
     * changes the IDs and timings of later instances but not the chosen configuration.
     */
    public static boolean isTest = false;

    /**
     * Chooses which builders init() runs. With isTest false this is "5", which selects adConfig2,
     * splashAdOrder1 and exitAdOrder1. With isTest true it is "7", which selects adConfig4,
     * splashAdOrder2 and exitAdOrder1.
     */
    public static String AD_SHOW_TYPE = Constants.isTest ? "7" : "5";


    /**
     * Checked first by shouldShowAd(); when false, that method returns false without parsing
     * showAdTime.
     */
    public static boolean ad_open = true;


    /**
     * Each provider ID is chosen by isTest when the instance is built. The setters further down
     * can replace the IDs later, and init() never resets them.
     */
    private String GDT_APP_ID = isTest ? "YOUR_TEST_GDT_APP_ID" : "YOUR_GDT_APP_ID";
    private String GDT_SPLASH_ID = isTest ? "YOUR_TEST_GDT_SPLASH_ID" : "YOUR_GDT_SPLASH_ID";
    private String GDT_INTERSTITIAL_ID = isTest ? "YOUR_TEST_GDT_INTERSTITIAL_ID" : "YOUR_GDT_INTERSTITIAL_ID";
    private String GDT_VEDIO_ID = isTest ? "YOUR_TEST_GDT_VIDEO_ID" : "YOUR_GDT_VIDEO_ID";

    private String CSJ_APP_ID = isTest ? "YOUR_TEST_CSJ_APP_ID" : "YOUR_CSJ_APP_ID";
    private String CSJ_SPLASH_ID = isTest ? "YOUR_TEST_CSJ_SPLASH_ID" : "YOUR_CSJ_SPLASH_ID";
    private String CSJ_INTERSTITIAL_ID = isTest ? "YOUR_TEST_CSJ_INTERSTITIAL_ID" : "YOUR_CSJ_INTERSTITIAL_ID";
    private String CSJ_VEDIO_ID = isTest ? "YOUR_TEST_CSJ_VIDEO_ID" : "YOUR_CSJ_VIDEO_ID";


    /**
     * A string, unlike the integer provider codes in AdOrder; in this class only its getter and
     * setter touch it.
     */
    private String unlock_vedio_adtype = "GDT";

    /**
     * Static flag that init() sets to false on every construction and every re-run; no other code
     * here writes it.
     */
    public static boolean hasGetParams;

    /**
     * Must follow the pattern yyyy-MM-dd HH:mm:ss that shouldShowAd() and getShowAdTimeLong()
     * parse with. A value that fails to parse makes those methods return true and 0 respectively.
     */
    private String showAdTime = isTest ? "2021-11-27 17:00:53" : "2021-07-24 00:53:37";

    /**
     * init() recomputes this from showExitDialogString, so after construction the string decides
     * the value. setShowExitDialog can change it until init() runs again.
     */
    private boolean showExitDialog = true;
    private String showExitDialogString = "true";

    /**
     * Filled by one of the adConfig builders during init(). Each entry is a primary slot with one
     * fallback of the same ad type and the other provider.
     */
    private ArrayList<AdOrder> adOrderList;
    /**
     * The test branch uses smaller values for both startTime and intervalTime. This class only
     * stores them and exposes them through getters and setters.
     */
    private long startTime = isTest ? 3000 : 10000;
    private long intervalTime = isTest ? 15000 : 120000;

    /**
     * Static, so every construction or init() call replaces both. Both use the AD_SPLASH type, and
     * which provider leads depends on the builder that ran.
     */
    public static AdOrder splashAdOrder;
    public static AdOrder exitAdOrder;

    /**
     * Field initializers run before this body, so init() already sees showExitDialogString and the
     * isTest-based values.
     */
    public Constants() {
        init();
    }

    /**
     * Public and can be called again. Each call rebuilds adOrderList as a new list, replaces the
     * static splash and exit orders and clears hasGetParams. Any list set earlier through
     * setAdOrderList is discarded.
     */
    public void init() {

        // equalsIgnoreCase accepts "true" in any casing; any other string, including null, gives
        // false.
        showExitDialog = "true".equalsIgnoreCase(showExitDialogString);
        hasGetParams = false;

        // The branches differ only in which list builder runs and which provider leads the splash
        // and exit slots. For example, "6" makes CSJ primary everywhere, while "7" pairs a CSJ-led
        // splash with a GDT-led exit.
        if ("4".equalsIgnoreCase(AD_SHOW_TYPE)) {
            adConfig1();
            splashAdOrder1();
            exitAdOrder1();
        } else if ("5".equalsIgnoreCase(AD_SHOW_TYPE)) {
            adConfig2();
            splashAdOrder1();
            exitAdOrder1();
        } else if ("6".equalsIgnoreCase(AD_SHOW_TYPE)) {
            adConfig3();
            splashAdOrder2();
            exitAdOrder2();
        } else if ("7".equalsIgnoreCase(AD_SHOW_TYPE)) {
            adConfig4();
            splashAdOrder2();
            exitAdOrder1();
        } else {
            adConfig2();
            splashAdOrder1();
            exitAdOrder1();
        }

    }

    /**
     * GDT leads and CSJ is the fallback. The fallback gets no fallback of its own, so the chain is
     * at most two deep.
     */
    private void splashAdOrder1() {
        splashAdOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_SPLASH);
        splashAdOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_SPLASH));
    }

    /**
     * Same as splashAdOrder1 with the providers swapped: CSJ leads and GDT is the fallback.
     */
    private void splashAdOrder2() {
        splashAdOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_SPLASH);
        splashAdOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_SPLASH));
    }

    /**
     * The exit slot also uses the AD_SPLASH type, with GDT leading and CSJ as the fallback.
     */
    private void exitAdOrder1() {
        exitAdOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_SPLASH);
        exitAdOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_SPLASH));
    }

    /**
     * Same as exitAdOrder1 with CSJ leading and GDT as the fallback.
     */
    private void exitAdOrder2() {
        exitAdOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_SPLASH);
        exitAdOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_SPLASH));
    }


    /**
     * Used when AD_SHOW_TYPE is "4". It builds the same three-entry block seven times: two GDT
     * interstitials and one GDT video, each with a CSJ fallback. Each new ArrayList assignment
     * drops everything built before it, so adOrderList ends with only the last block's three
     * entries.
     */
    private void adConfig1() {
        //插屏
        adOrderList = new ArrayList<>();
        // Every primary in this method is GDT and every fallback is CSJ. Fallbacks come from the
        // two-argument constructor, so their own backup_ad stays null.
        AdOrder adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        // Replaces the list built so far; each later reassignment in this method does the same.
        adOrderList = new ArrayList<>();
        //插屏
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        adOrderList = new ArrayList<>();
        //插屏
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        adOrderList = new ArrayList<>();
        //插屏
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        adOrderList = new ArrayList<>();
        //插屏
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        adOrderList = new ArrayList<>();
        //插屏
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        adOrderList = new ArrayList<>();
        //插屏
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

    }

    /**
     * Used for "5" and for unrecognized values, and it yields 29 entries. Index 0 is a GDT
     * interstitial with a CSJ fallback, and index 1 is a CSJ interstitial with a GDT fallback.
     * Index 2 is a GDT video with a CSJ fallback. Indexes 3 to 28 are 26 CSJ videos with GDT
     * fallbacks.
     */
    private void adConfig2() {
        //插屏
        adOrderList = new ArrayList<>();
        // adOrder is reassigned before each add, so every list entry is a separate AdOrder object.
        AdOrder adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        // This entry and every later one in the method lead with CSJ and fall back to GDT.
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);
    }

    /**
     * Used for "6", and it yields 29 entries with CSJ always primary and GDT always the fallback.
     * Indexes 0 and 1 are interstitials; indexes 2 to 28 are 27 videos.
     */
    private void adConfig3() {
        //插屏
        adOrderList = new ArrayList<>();
        AdOrder adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);
    }

    /**
     * Used for "7", the test setting, and it yields 20 entries. It adds a CSJ-led interstitial,
     * then a GDT-led interstitial, then 18 videos whose primary alternates CSJ, GDT, CSJ and so
     * on, each falling back to the other provider. So every even index leads with CSJ and every
     * odd index with GDT; for example, index 19 is a GDT video with a CSJ fallback.
     */
    private void adConfig4() {
        //插屏
        adOrderList = new ArrayList<>();
        AdOrder adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_INTESTITIAL);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_INTESTITIAL));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);


        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);


        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

        //视频
        adOrder = new AdOrder(
                AdOrder.AD_PROVIDER_GDT,
                AdOrder.AD_VEDIO);
        adOrder.setBackup_ad(new AdOrder(
                AdOrder.AD_PROVIDER_CSJ,
                AdOrder.AD_VEDIO));
        adOrderList.add(adOrder);

    }

    /**
     * Returns showAdTime as epoch milliseconds. It reads the time string through
     * Utils.getConstants(), not from this object, so the result follows whichever instance that
     * call returns. On a parse failure it returns 0, the epoch, which is earlier than any current
     * time.
     */
    public long getShowAdTimeLong() {
        // Creates a new formatter on each call because SimpleDateFormat keeps mutable parse state.
        // Parsing uses the default time zone and lenient mode.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(Utils.getConstants().getShowAdTime());
            // getTime gives milliseconds since the epoch in UTC, whatever zone the string was
            // parsed in.
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Decides whether ads may run. It returns false, with a toast, when ad_open is off. Otherwise
     * it returns true only once the current time is strictly after showAdTime. Like
     * getShowAdTimeLong, it reads the time string through Utils.getConstants().
     */
    public boolean shouldShowAd() {
        if (!ad_open) {
            // The toast appears on every call while ads are switched off.
            Utils.showToast("广告关闭");
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(Utils.getConstants().getShowAdTime());
            // The comparison is strict, so at the exact parsed millisecond the result is still
            // false. For example, if showAdTime is one second ahead of now, show is false and the
            // toast appears; a second later it becomes true.
            boolean show = System.currentTimeMillis() > date.getTime();
            if (!show) {
                Utils.showToast("没到时间");
            }
            return show;
        } catch (ParseException e) {
            e.printStackTrace();
            // Unlike getShowAdTimeLong, which returns 0 here, an unparseable time returns true, so
            // ads are allowed rather than held back.
            return true;
        }
    }

    /**
     * Returns the value from the last setShowExitDialog call, or the parsed showExitDialogString
     * if init() ran after that call.
     */
    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    /**
     * Bypasses showExitDialogString; the next init() call overwrites this value from the string.
     */
    public void setShowExitDialog(boolean showExitDialog) {
        this.showExitDialog = showExitDialog;
    }

    public String getGDT_APP_ID() {
        return GDT_APP_ID;
    }

    /**
     * Changes only this instance. init() does not touch the ID fields, so the value lasts until
     * the next setter call; a new Constants starts again from the isTest defaults.
     */
    public void setGDT_APP_ID(String gdtAppId) {
        GDT_APP_ID = gdtAppId;
    }

    public String getGDT_SPLASH_ID() {
        return GDT_SPLASH_ID;
    }

    public void setGDT_SPLASH_ID(String gdtSplashId) {
        GDT_SPLASH_ID = gdtSplashId;
    }

    public String getGDT_INTERSTITIAL_ID() {
        return GDT_INTERSTITIAL_ID;
    }

    public void setGDT_INTERSTITIAL_ID(String gdtInterstitialId) {
        GDT_INTERSTITIAL_ID = gdtInterstitialId;
    }

    public String getGDT_VEDIO_ID() {
        return GDT_VEDIO_ID;
    }

    public void setGDT_VEDIO_ID(String gdtVedioId) {
        GDT_VEDIO_ID = gdtVedioId;
    }

    public String getCSJ_APP_ID() {
        return CSJ_APP_ID;
    }

    public void setCSJ_APP_ID(String csjAppId) {
        CSJ_APP_ID = csjAppId;
    }

    public String getCSJ_SPLASH_ID() {
        return CSJ_SPLASH_ID;
    }

    public void setCSJ_SPLASH_ID(String csjSplashId) {
        CSJ_SPLASH_ID = csjSplashId;
    }

    public String getCSJ_INTERSTITIAL_ID() {
        return CSJ_INTERSTITIAL_ID;
    }

    public void setCSJ_INTERSTITIAL_ID(String csjInterstitialId) {
        CSJ_INTERSTITIAL_ID = csjInterstitialId;
    }

    public String getCSJ_VEDIO_ID() {
        return CSJ_VEDIO_ID;
    }

    public void setCSJ_VEDIO_ID(String csjVedioId) {
        CSJ_VEDIO_ID = csjVedioId;
    }

    public String getUnlock_vedio_adtype() {
        return unlock_vedio_adtype;
    }

    public void setUnlock_vedio_adtype(String unlock_vedio_adtype) {
        this.unlock_vedio_adtype = unlock_vedio_adtype;
    }

    /**
     * Returns the field itself, not a copy, so a caller's edits change the list this object holds.
     * The next init() replaces it with a freshly built list.
     */
    public ArrayList<AdOrder> getAdOrderList() {
        return adOrderList;
    }

    /**
     * Stores the given reference as it is; null is accepted and stays in place until init() runs
     * again.
     */
    public void setAdOrderList(ArrayList<AdOrder> adOrderList) {
        this.adOrderList = adOrderList;
    }

    public String getShowAdTime() {
        return showAdTime;
    }

    /**
     * The value is parsed only later, by shouldShowAd and getShowAdTimeLong, and must follow
     * yyyy-MM-dd HH:mm:ss to count as a real time.
     */
    public void setShowAdTime(String showAdTime) {
        this.showAdTime = showAdTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Stored as given, with no range check, so zero or negative values are kept.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * One ad slot: the provider that serves it, its ad type and an optional fallback slot of the
     * same shape. The builders in Constants create a primary and link one fallback, whose own
     * backup_ad stays null.
     */
    public static class AdOrder {
        /**
         * Provider codes and type codes overlap numerically: GDT and SPLASH are both 1, and CSJ
         * and INTESTITIAL are both 2. A value therefore has meaning only together with the field
         * it is stored in. The codes are non-final statics, so any reassignment is seen by all
         * readers.
         */
        public static int AD_PROVIDER_GDT = 1;
        public static int AD_PROVIDER_CSJ = 2;
        public static int AD_SPLASH = 1;
        public static int AD_INTESTITIAL = 2;
        public static int AD_VEDIO = 3;

        private int ad_provider;
        private int ad_type;
        private AdOrder backup_ad;

        /**
         * Leaves provider and type at 0, which matches none of the codes above, and backup_ad
         * null.
         */
        public AdOrder() {
        }

        /**
         * Links the fallback at construction. The builders instead use the two-argument form and
         * then call setBackup_ad.
         */
        public AdOrder(int ad_provider, int ad_type, AdOrder backup_ad) {
            this.ad_provider = ad_provider;
            this.ad_type = ad_type;
            this.backup_ad = backup_ad;
        }

        /**
         * Leaves backup_ad null; every entry and fallback the builders create starts from this
         * form.
         */
        public AdOrder(int ad_provider, int ad_type) {
            this.ad_provider = ad_provider;
            this.ad_type = ad_type;
        }

        /**
         * Null when no fallback is set. For the fallback objects the builders create it is always
         * null, so following getBackup_ad from a list entry stops after one step.
         */
        public AdOrder getBackup_ad() {
            return backup_ad;
        }

        /**
         * Replaces any earlier fallback. The builders always pass a fallback with the same ad_type
         * as this slot and the other provider.
         */
        public void setBackup_ad(AdOrder backup_ad) {
            this.backup_ad = backup_ad;
        }

        public int getAd_provider() {
            return ad_provider;
        }

        public void setAd_provider(int ad_provider) {
            this.ad_provider = ad_provider;
        }

        /**
         * Compare against AD_SPLASH, AD_INTESTITIAL or AD_VEDIO, not the provider codes, because
         * the two sets share numeric values.
         */
        public int getAd_type() {
            return ad_type;
        }

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }
    }


}
