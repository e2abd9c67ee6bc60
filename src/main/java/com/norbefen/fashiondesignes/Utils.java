/*
 * Runs a timed rotation of interstitial and video ads from the GDT and CSJ ad SDKs over the
 * current activity, along with a rewarded-video unlock flow that answers UnityPlayer messages and
 * a quit flow. All state is static: the activity, a showing-ad flag, an index into the ad order
 * list from Constants, the ad objects and two timers. Callers set the activity before initSDK or
 * startAdTask, since both read it. startAdTask waits the start time and calls showAd, which
 * dispatches one order by provider and type; a close, show or failure callback then calls
 * nextTask, which after the interval shows the next order, wrapping to the first. A failed load
 * falls back to an older API of the same SDK or to the order's backup order, and destroy cancels
 * the timers and clears the activity, which ends the rotation.
 */
package com.norbefen.fashiondesignes;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Utils {
    /**
     * Runtime permissions that initSDK requests in one batch on API 23 and up; while the list is
     * empty no request is made.
     */
    public static ArrayList<String> permissionList = new ArrayList<>();
    /**
     * The activity that every ad, dialog, toast and foreground check is built on. It is null after
     * destroy: nextTask then stops scheduling, and CSJ ads that load late are dropped.
     */
    private static Activity currentActivity;
    /**
     * Gates every toast and log call in this class and is passed to the CSJ SDK config, so release
     * behaviour and SDK debug output follow the same flag.
     */
    public static boolean debug = false;
    /**
     * Set true only by the show callbacks of the three video paths and cleared on their close. A
     * load callback that finds it true skips its ad and schedules the next round, so two videos do
     * not open over each other.
     */
    private static boolean showingAd = false;
    /**
     * Position of the next order in the ad order list. It is post-incremented each time an order
     * is shown, reset to 0 by startAdTask, and wrapped back to 0 by nextTask once it passes the
     * last index.
     */
    private static int adArrayIndex = 0;
    /**
     * Source of the app and slot IDs, the start and interval times, the ad order list and the
     * feature switches read throughout this class.
     */
    private static Constants constants = new Constants();

    /**
     * Shared by showGdtVedio and unityGdtUnlock. Each of them assigns a new instance before
     * loading, and its listener reads the field back to show the ad.
     */
    private static RewardVideoAD gdt_rewardVideoAD;
    /**
     * Express interstitial from the older CSJ path. closeInterstitial destroys whichever one is
     * held before the next interstitial loads.
     */
    private static TTNativeExpressAd csj_mTTAd;
    private static UnifiedInterstitialAD gdt_interstitial;
    private static ExpressInterstitialAD gdt_interstitial_20;
    /**
     * Full-screen video ad from the newer CSJ interstitial path. It is kept so the posted show
     * runnable can reach it; destroy drops the reference.
     */
    private static TTFullScreenVideoAd csj_mttNewInterstitialAd;

    private static ExpressRewardVideoAD gdt_expressRewardVideoAD;

    static {
        // The check runs once, when the class loads. Debug mode is on only if a file named asdf
        // exists at the root of external storage.
        debug = new File(Environment.getExternalStorageDirectory(), "asdf").exists();
    }

    /**
     * Recreates the Constants instance if the field has been set to null, so callers get an object
     * rather than null.
     */
    public static Constants getConstants() {
        if (constants == null) {
            constants = new Constants();
        }
        return constants;
    }

    /**
     * Loader for CSJ ads. Every CSJ request recreates it from the current activity, so it always
     * belongs to the activity that is live at request time.
     */
    private static TTAdNative csj_mTTAdNative;

    //广告定时 timer
    private static Timer timerStart, timerInterval;

    public static boolean isShowingAd() {
        return showingAd;
    }

    /**
     * Synchronized because ad SDK callbacks may write the flag from threads other than the one
     * reading it.
     */
    public static synchronized void setShowingAd(boolean showingAd) {
        Utils.showingAd = showingAd;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        Utils.currentActivity = currentActivity;
    }

    /**
     * Forwards the outcome of Manager.request, made with the application context, to the listener.
     * A null listener is allowed; the outcome is then dropped.
     */
    public static void initAd(final Context mContext, final OninitListener listener) {
        Manager.request(mContext.getApplicationContext(), new Manager.OnRequestListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });
    }

    /**
     * Needs currentActivity set beforehand, because the whole body is posted to its UI thread.
     * Permissions are requested first, then the GDT SDK and then the CSJ SDK are initialised with
     * the app IDs from Constants.
     */
    public static void initSDK(final Context context) {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (permissionList != null && permissionList.size() > 0) {
                        String[] permission = new String[permissionList.size()];
                        permissionList.toArray(permission);
                        // Request code 1024 is the code the activity's permission result callback
                        // receives for this batch.
                        currentActivity.requestPermissions(permission, 1024);
                    }
                }
                //gdt
                GDTADManager.getInstance().initWith(context.getApplicationContext(), constants.getGDT_APP_ID());
                //csj
                TTAdSdk.init(context.getApplicationContext(),
                        new TTAdConfig.Builder()
                                .appId(constants.getCSJ_APP_ID())
                                .useTextureView(false) //不使用TextureView控件播放视频
                                .appName(getAppName(currentActivity))
                                .titleBarTheme(1)
                                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                                .supportMultiProcess(false)//是否支持多进程
                                .debug(debug)
                                .build());
            }
        });
    }

    /**
     * Returns the application label from the package manager as a string. A null context, or any
     * Throwable raised during the lookup, yields "1" instead.
     */
    public static String getAppName(Context pContext) {
        if (pContext == null) {
            return "1";
        }
        try {
            PackageManager pm = pContext.getPackageManager();
            return String.valueOf(pm.getApplicationLabel(pContext.getApplicationInfo()));
        } catch (Throwable e) {
            return "1";
        }
    }

    /**
     * Runs only in debug mode and only for a non-empty message. It logs first and then posts the
     * toast to the UI thread, so it may be called from timer and SDK callback threads.
     */
    public static void showToast(final Activity activity, final String msg) {
        if (debug) {
            if (!TextUtils.isEmpty(msg)) {
                Log.e("jim_log", msg);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Same as the overload above, but it uses currentActivity and does nothing while that is null,
     * for example after destroy.
     */
    public static void showToast(final String msg) {
        if (debug) {
            if (!TextUtils.isEmpty(msg) && currentActivity != null) {
                Log.e("jim_log", msg);
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(currentActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Logs only; nothing is shown. Like showToast it is silent outside debug mode, for an empty
     * message, or when no activity is set.
     */
    public static void log(String msg) {
        if (debug) {
            if (!TextUtils.isEmpty(msg) && currentActivity != null) {
                Log.e("jim_log", msg);
            }
        }
    }

    /**
     * Starts the rotation from the first order. It returns early when Constants says no ads should
     * show or when the order list is null or empty. Otherwise it resets the index and schedules a
     * one-shot timer for the start time, given in milliseconds.
     */
    public static void startAdTask() {
        if (!constants.shouldShowAd()) {
            return;
        }
        showToast("startAdTask");
        if (constants.getAdOrderList() == null || constants.getAdOrderList().size() == 0) {
            showToast("无广告顺序配置");
            return;
        }

        adArrayIndex = 0;
        timerStart = new Timer();
        timerStart.schedule(new TimerTask() {
            @Override
            public void run() {
                // The one-shot timer is cancelled so its background thread ends. Clearing the
                // field leaves destroy nothing to cancel.
                timerStart.cancel();
                timerStart = null;
                // The list was non-empty when scheduled, so index 0 normally passes this bound
                // check; it only fails if the list has shrunk meanwhile.
                if (adArrayIndex <= constants.getAdOrderList().size() - 1) {
                    showAd(constants.getAdOrderList().get(adArrayIndex++));
                }
            }
        }, constants.getStartTime());

    }

    private static void nextTask() {
        // After destroy there is no main screen, and the rotation ends.
        if (currentActivity == null) {
            return;
        }
        // The interval has a floor of 5000 ms, written back into Constants so later rounds keep
        // it. For example, a configured 3000 ms becomes 5000 ms.
        if (constants.getIntervalTime() < 5000) {
            constants.setIntervalTime(5000);
        }
        showToast("nextTask");
        // A round still pending is replaced, so two calls leave one round and no stray timer.
        Timer pending = timerInterval;
        if (pending != null) {
            pending.cancel();
        }
        timerInterval = new Timer();
        timerInterval.schedule(new TimerTask() {
            @Override
            public void run() {
                if (timerInterval != null) {
                    timerInterval.cancel();
                }
                timerInterval = null;
                // This is how the wrap-around works. With three orders, indices 0, 1 and 2 are
                // shown and the index reaches 3; the next round finds 3 greater than 2, resets to
                // 0, shows order 0 and leaves the index at 1.
                if (adArrayIndex <= constants.getAdOrderList().size() - 1) {
                    showAd(constants.getAdOrderList().get(adArrayIndex++));
                } else {
                    adArrayIndex = 0;
                    showAd(constants.getAdOrderList().get(adArrayIndex++));
                }
            }
        }, constants.getIntervalTime());
    }

    /**
     * Dispatches a single ad order by provider and type. Every path has to end in a show, a
     * callback that calls nextTask, or a direct nextTask; otherwise the rotation stops. Splash
     * orders and unknown ones are passed over to the next round.
     */
    private static void showAd(final Constants.AdOrder adOrder) {
        if (adOrder == null) {
            nextTask();
            return;
        }
        // isActivityForeground returns false for a null activity, so this branch also covers a
        // cleared activity; nextTask then stops there.
        if (!isActivityForeground(currentActivity)) {
            //后台中,不显示广告,下一轮定时广告
            showToast("不在前台");
            nextTask();
            return;
        }

        if (adOrder.getAd_provider() == Constants.AdOrder.AD_PROVIDER_GDT && adOrder.getAd_type() == Constants.AdOrder.AD_SPLASH) {
            //开屏广告  优量汇  此处只提示，不显示广告
            showToast("showAd:优量汇开屏");
            nextTask();
        } else if (adOrder.getAd_provider() == Constants.AdOrder.AD_PROVIDER_GDT && adOrder.getAd_type() == Constants.AdOrder.AD_INTESTITIAL) {
            showToast("showAd:优量汇插屏");
            // A GDT interstitial tries the express 2.0 API first. Its onError falls back to the
            // older unified interstitial in showGdtInterstitial.
            showGdtInterstitial20(adOrder);
        } else if (adOrder.getAd_provider() == Constants.AdOrder.AD_PROVIDER_GDT && adOrder.getAd_type() == Constants.AdOrder.AD_VEDIO) {
            showToast("showAd:优量汇视频");
            // A GDT video tries the express reward API first. Its errors and invalid cached videos
            // fall back to the older RewardVideoAD in showGdtVedio.
            showGdtVedioExpress20(adOrder);
        } else if (adOrder.getAd_provider() == Constants.AdOrder.AD_PROVIDER_CSJ && adOrder.getAd_type() == Constants.AdOrder.AD_SPLASH) {
            //开屏广告  穿山甲  此处只提示，不显示广告
            showToast("showAd:穿山甲开屏");
            nextTask();
        } else if (adOrder.getAd_provider() == Constants.AdOrder.AD_PROVIDER_CSJ && adOrder.getAd_type() == Constants.AdOrder.AD_INTESTITIAL) {
            showToast("showAd:穿山甲插屏");
            // A CSJ interstitial tries the full-screen video API first. A load error falls back to
            // the express interaction ad in showCsjIntertitial.
            showCsjNewIntertitial(adOrder);
        } else if (adOrder.getAd_provider() == Constants.AdOrder.AD_PROVIDER_CSJ && adOrder.getAd_type() == Constants.AdOrder.AD_VEDIO) {
            showToast("showAd:穿山甲视频");
            // A CSJ video has no older-API fallback. On error it goes straight to the order's
            // backup order.
            showCsjVedio(adOrder);
        } else {
            nextTask();
        }
    }

    /**
     * The ad is shown from onVideoCached, not onAdLoaded, so playback starts only once the video
     * is cached. The next round is scheduled from onClose; a load error does not look at the
     * backup order but retries with the older GDT reward API.
     */
    private static void showGdtVedioExpress20(final Constants.AdOrder adOrder) {
        gdt_expressRewardVideoAD = new ExpressRewardVideoAD(currentActivity, constants.getGDT_VEDIO_ID(), new ExpressRewardVideoAdListener() {
            @Override
            public void onVideoCached() {
                showToast("onVideoCached");
                if (isShowingAd()) {
                    showToast("正在显示广告，下一个");
                    nextTask();
                    return;
                }
                // A cached video that is no longer valid is not shown. The older reward API loads
                // a fresh ad in its place.
                if (gdt_expressRewardVideoAD.checkValidity() == VideoAdValidity.VALID) {
                    gdt_expressRewardVideoAD.showAD(currentActivity);
                } else {
                    showGdtVedio(adOrder);
                }

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onShow() {
                setShowingAd(true);
            }

            @Override
            public void onExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                showToast("视频关闭");
                setShowingAd(false);
                nextTask();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onError(AdError adError) {
                showToast("showGdtVedioExpress20 " + adError.getErrorMsg() + adError.getErrorCode());
                showToast("加载旧优量汇视频");
                showGdtVedio(adOrder);
            }
        });
        // Sound is turned off before the load starts, so the ad plays muted when it appears.
        gdt_expressRewardVideoAD.setVolumeOn(false);
        gdt_expressRewardVideoAD.loadAD();
    }

    /**
     * The ad is shown as soon as it loads, unless another ad is on screen. On error the backup
     * order goes back through showAd, which repeats the foreground check and the dispatch; a
     * backup that has its own backup can chain further until one has none.
     */
    private static void showGdtVedio(final Constants.AdOrder adOrder) {
        gdt_rewardVideoAD = new RewardVideoAD(currentActivity, constants.getGDT_VEDIO_ID(), new RewardVideoADListener() {

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onADShow() {
                setShowingAd(true);
            }

            @Override
            public void onADLoad() {
                if (isShowingAd()) {
                    showToast("正在显示广告，下一个");
                    nextTask();
                    return;
                }
                gdt_rewardVideoAD.showAD(currentActivity);
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onADClose() {
                showToast("视频关闭");
                setShowingAd(false);
                nextTask();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onError(AdError adError) {
                showToast(adError.getErrorMsg() + adError.getErrorCode());
                if (adOrder.getBackup_ad() == null) {
                    nextTask();
                } else {
                    showAd(adOrder.getBackup_ad());
                }
            }
        });
        gdt_rewardVideoAD.loadAD();
    }


    private static void showGdtInterstitial(final Constants.AdOrder adOrder) {
        // Any interstitial still held is released first. Because closeInterstitial captures the
        // old objects before this assignment, the new ad created here is not affected.
        closeInterstitial();
        gdt_interstitial = new UnifiedInterstitialAD(currentActivity, constants.getGDT_INTERSTITIAL_ID(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (isShowingAd()) {
                    showToast("正在显示广告，下一个");
                    nextTask();
                    return;
                }
                // The field is read again at receive time, so the instance that is shown is the
                // one currently held.
                if (gdt_interstitial != null) {
                    gdt_interstitial.show();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                showToast(adError.getErrorMsg() + adError.getErrorCode());
                // The backup order replaces this one for the current round. Without a backup, the
                // next round is scheduled instead.
                if (adOrder.getBackup_ad() == null) {
                    nextTask();
                } else {
                    showAd(adOrder.getBackup_ad());
                }
            }

            @Override
            public void onADOpened() {

            }

            // The next round is scheduled once, on close.
            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                showToast("关闭");
                // The flag is cleared here even though this path never sets it, which keeps a
                // stale flag from blocking later rounds.
                setShowingAd(false);
                nextTask();
            }
        });
        gdt_interstitial.loadAD();
    }

    /**
     * A creative can be an image or a video. Image ads are shown from onAdLoaded and video ads
     * from onVideoCached, after their validity check, so each kind is shown from exactly one
     * callback.
     */
    private static void showGdtInterstitial20(final Constants.AdOrder adOrder) {
        closeInterstitial();
        gdt_interstitial_20 = new ExpressInterstitialAD(currentActivity, constants.getGDT_INTERSTITIAL_ID(), new ExpressInterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                if (!gdt_interstitial_20.isVideoAd()) {  //如果是视频就不需要判断
                    if (isShowingAd()) {
                        showToast("正在显示广告，下一个");
                        nextTask();
                        return;
                    }
                    if (gdt_interstitial_20 != null) {
                        gdt_interstitial_20.showHalfScreenAD(currentActivity);
                    }
                }

            }

            @Override
            public void onVideoCached() {
                if (gdt_interstitial_20.isVideoAd()) {  //视频类型，走这块
                    if (isShowingAd()) {
                        showToast("正在显示广告，下一个");
                        nextTask();
                        return;
                    }
                    if (gdt_interstitial_20 != null && gdt_interstitial_20.checkValidity() == VideoAdValidity.VALID) {
                        gdt_interstitial_20.showHalfScreenAD(currentActivity);
                    }
                }

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onShow() {
                // The next round is timed from the moment the ad is shown, not from when it
                // closes; onClose does nothing.
                nextTask();
            }

            @Override
            public void onExpose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onError(AdError adError) {
                showToast("优量汇插屏2.0: " + adError.getErrorCode() + " " + adError.getErrorMsg());
                showToast("加载旧优量汇插屏");
                // A 2.0 error falls back to the older GDT interstitial, which handles the backup
                // order in its own onNoAD.
                showGdtInterstitial(adOrder);

            }
        });
        gdt_interstitial_20.loadHalfScreenAD();
    }

    private static void showCsjNewIntertitial(final Constants.AdOrder adOrder) {
        closeInterstitial();
        csj_mTTAdNative = TTAdSdk.getAdManager().createAdNative(currentActivity);
        // A request for one ad with a 500 by 500 express size; the slot ID comes from Constants.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(constants.getCSJ_INTERSTITIAL_ID())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(640, 320)
                .build();
        csj_mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                showToast("穿山甲new插屏错误 " + code + " " + msg);
                showToast("加载旧穿山甲插屏");
                showCsjIntertitial(adOrder);

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (ttFullScreenVideoAd == null) {
                    showToast("穿山甲new插屏数量0");
                    return;
                }
                csj_mttNewInterstitialAd = ttFullScreenVideoAd;
                // The interaction listener is attached before the ad is shown, so onAdClose, which
                // schedules the next round, is in place for this ad.
                csj_mttNewInterstitialAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        showToast("CsjNewIntertitial onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        showToast("CsjNewIntertitial onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        showToast("CsjNewIntertitial onAdClose");
                        nextTask();
                    }

                    @Override
                    public void onVideoComplete() {
                        showToast("CsjNewIntertitial onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        showToast("CsjNewIntertitial onSkippedVideo");
                    }
                });

                if (isShowingAd()) {
                    showToast("正在显示广告，下一个");
                    nextTask();
                    return;
                }
                // The show call is posted to the UI thread, because this load callback may arrive
                // on another thread. An ad that loads after destroy is dropped.
                if (currentActivity == null) {
                    return;
                }
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        csj_mttNewInterstitialAd.showFullScreenVideoAd(currentActivity);
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }

    /**
     * Releases whichever interstitial objects are still held before a new one loads. The work is
     * posted to the UI thread, so it runs after the caller returns; the objects are taken before
     * that, so the new one is left alone. With the main screen gone there is nothing to post to.
     */
    private static void closeInterstitial() {
        if (currentActivity == null) {
            return;
        }
        final UnifiedInterstitialAD oldGdtInterstitial = gdt_interstitial;
        final TTNativeExpressAd oldCsjInterstitial = csj_mTTAd;
        final ExpressInterstitialAD oldGdtInterstitial20 = gdt_interstitial_20;
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (oldGdtInterstitial != null) {
                    oldGdtInterstitial.close();
                }
                if (oldCsjInterstitial != null) {
                    oldCsjInterstitial.destroy();
                }
                if (oldGdtInterstitial20 != null) {
                    oldGdtInterstitial20.closeHalfScreenAD();
                    oldGdtInterstitial20.destroy();
                }
            }
        });

    }

    /**
     * The express interaction ad is rendered after it loads. It is shown in onRenderSuccess,
     * render or load failures go to the backup order, and a dismiss schedules the next round.
     */
    private static void showCsjIntertitial(final Constants.AdOrder adOrder) {
        closeInterstitial();
        csj_mTTAdNative = TTAdSdk.getAdManager().createAdNative(currentActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(constants.getCSJ_INTERSTITIAL_ID())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setImageAcceptedSize(640, 320)
                .build();
        csj_mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result goes on to the next round.
                if (list == null || list.size() == 0) {
                    showToast("穿山甲插屏数量0");
                    nextTask();
                    return;
                }
                csj_mTTAd = list.get(0);
                csj_mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        nextTask();
                    }

                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                        showToast("穿山甲插屏错误 " + code + " " + msg);
                        if (adOrder.getBackup_ad() == null) {
                            nextTask();
                        } else {
                            showAd(adOrder.getBackup_ad());
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (isShowingAd()) {
                            showToast("正在显示广告，下一个");
                            nextTask();
                            return;
                        }
                        if (csj_mTTAd != null) {
                            csj_mTTAd.showInteractionExpressAd(currentActivity);
                        }
                    }
                });
                // render triggers onRenderSuccess or onRenderFail. The listener is set before this
                // call so neither callback is missed.
                csj_mTTAd.render();
            }

            @Override
            public void onError(int code, String msg) {
                showToast("穿山甲插屏错误 " + code + " " + msg);
                if (adOrder.getBackup_ad() == null) {
                    nextTask();
                } else {
                    showAd(adOrder.getBackup_ad());
                }
            }
        });
    }

    private static void showCsjVedio(final Constants.AdOrder adOrder) {
        csj_mTTAdNative = TTAdSdk.getAdManager().createAdNative(currentActivity);
        // The result is passed to setOrientation, so the requested video matches the screen's
        // current orientation.
        int orientation = getScreenOrientation();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(constants.getCSJ_VEDIO_ID())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("")//用户id
                .setOrientation(orientation)//设置横竖屏
                .build();
        // Loads one reward video. On load the listener is attached, the showing-ad flag is
        // checked, and the show is posted to the UI thread; a close clears the flag and schedules
        // the next round.
        csj_mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                showToast(code + " " + msg);
                if (adOrder.getBackup_ad() == null) {
                    nextTask();
                } else {
                    showAd(adOrder.getBackup_ad());
                }
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ttRewardVideoAd) {
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onAdShow() {
                        setShowingAd(true);
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }


                    @Override
                    public void onAdClose() {
                        showToast("csj 视频关闭");
                        setShowingAd(false);
                        nextTask();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        // A playback error is only reported in debug mode. The round moves on only
                        // when onAdClose arrives.
                        showToast("csj 视频错误");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        showToast("onSkippedVideo");
                    }
                });
                if (isShowingAd()) {
                    showToast("正在显示广告，下一个");
                    nextTask();
                    return;
                }
                // An ad that loads after destroy is dropped.
                if (currentActivity == null) {
                    return;
                }
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ttRewardVideoAd.showRewardVideoAd(currentActivity);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }


    /**
     * Reads currentActivity, so it needs an activity to be set. Square and undefined orientations
     * fall through to 2, just like portrait.
     */
    private static int getScreenOrientation() {
        int orientation = currentActivity.getResources().getConfiguration().orientation;
        //横屏返回1，其余返回2
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showToast("横屏");
            return 1;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            showToast("竖屏");
        }
        return 2;
    }

    /**
     * Acts only when the configured unlock type equals "GDT", compared without regard to case. Any
     * other value does nothing and sends no reply to the caller.
     */
    public static void unityUnlockRequst(final String tag, final String gameObject, final String methodName) {
        if ("GDT".equalsIgnoreCase(constants.getUnlock_vedio_adtype())) {
            unityGdtUnlock(tag, gameObject, methodName);
        }
    }

    /**
     * Replies through UnityPlayer.UnitySendMessage, with "1" meaning unlocked and "0" meaning
     * declined or failed. Unlocks persist per tag as booleans in the private "locker" preferences.
     * An empty tag counts as unlocked without any prompt.
     */
    private static void unityGdtUnlock(final String tag, final String gameObject, final String methodName) {
        if (TextUtils.isEmpty(tag)) {
            showToast("空tag ");
            UnityPlayer.UnitySendMessage(gameObject, methodName, "1");
            return;
        }
        SharedPreferences sharedPreferences = currentActivity.getSharedPreferences("locker", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean(tag, false)) {
            showToast("已解锁 " + tag);
            UnityPlayer.UnitySendMessage(gameObject, methodName, "1");
        } else {
            new AlertDialog.Builder(currentActivity).setMessage("是否观看视频解锁？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The reward video is created only after the user confirms, and it is shown
                    // directly on load, without the showing-ad check the timed rotation uses.
                    gdt_rewardVideoAD = new RewardVideoAD(currentActivity, constants.getGDT_VEDIO_ID(), new RewardVideoADListener() {

                        @Override
                        public void onReward(Map<String, Object> map) {
                            showToast("激励完成");
                            UnityPlayer.UnitySendMessage(gameObject, methodName, "1");
                            SharedPreferences sharedPreferences = currentActivity.getSharedPreferences("locker", Context.MODE_PRIVATE);
                            // commit writes synchronously, so the unlock is stored before this
                            // callback returns.
                            sharedPreferences.edit().putBoolean(tag, true).commit();
                        }

                        @Override
                        public void onVideoCached() {

                        }

                        @Override
                        public void onADExpose() {

                        }

                        @Override
                        public void onADShow() {

                        }

                        @Override
                        public void onADLoad() {
                            gdt_rewardVideoAD.showAD(currentActivity);
                        }

                        @Override
                        public void onADClick() {

                        }

                        @Override
                        public void onADClose() {
                            showToast("激励视频关闭");
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onError(AdError adError) {
                            showToast(adError.getErrorMsg() + adError.getErrorCode());
                            String tip = "加载失败，请稍后再试";
                            //3000～4000 是网络异常
                            if (adError.getErrorCode() > 3000 && adError.getErrorCode() < 4000) {
                                tip = "联网失败，请检查网络状态";
                            }
                            // The reply "0" is sent only when the user taps the dialog button, not
                            // when the error arrives.
                            new AlertDialog.Builder(currentActivity).setMessage(tip).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UnityPlayer.UnitySendMessage(gameObject, methodName, "0");
                                }
                            }).show();
                        }
                    });
                    gdt_rewardVideoAD.loadAD();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UnityPlayer.UnitySendMessage(gameObject, methodName, "0");
                }
            }).show();
        }

    }

    /**
     * 杀死进程
     */
    public static void killAppProcess() {
        // Kills each listed running process whose pid differs from this one, then kills its own
        // process, and then calls System.exit.
        ActivityManager mActivityManager = (ActivityManager) currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> rapis = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo rapi : rapis) {
            if (rapi.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(rapi.pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Cancels both timers and drops the activity reference. Any ad callback that arrives
     * afterwards sees null, schedules no round and shows nothing.
     */
    public static void destroy() {
        // The timer threads clear these fields when they fire, so each is read once.
        Timer start = timerStart;
        if (start != null) {
            start.cancel();
        }
        Timer interval = timerInterval;
        if (interval != null) {
            interval.cancel();
        }
        currentActivity = null;
        // Of the ad objects, only the unified GDT interstitial is destroyed here; the full-screen
        // CSJ ad is simply dropped below.
        if (gdt_interstitial != null) {
            gdt_interstitial.destroy();
        }
        if (csj_mttNewInterstitialAd != null) {
            csj_mttNewInterstitialAd = null;
        }
    }

    /**
     * 判断Activity是否在前台（位于任务栈顶）
     *
     * @param context   一个Activity
     * @return boolean 在前台返回true，否则返回false
     */
    public static boolean isActivityForeground(final Activity context) {
        //获取类名，判断是否在前台
        if (context != null) {
            // Foreground here means that the top activity of the most recent task has exactly this
            // activity's class name. For example, while SplashActivity sits above the game
            // activity, the game activity is not in the foreground.
            String className = context.getClass().getName();
            if (!TextUtils.isEmpty(className)) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // On Android 5.0 and later, getRunningTasks returns only the caller's own tasks,
                // which is enough for this same-app check.
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                //判断程序是否在栈顶
                if (taskInfo != null && taskInfo.size() > 0) {
                    if (className.equals(taskInfo.get(0).topActivity.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows the exit ad over the game and, on the current activity, asks whether to quit; without
     * the exit dialog the app quits at once.
     */
    public static void onBackPressed() {
        if (!constants.isShowExitDialog()) {
            killAppProcess();
            return;
        }
        // SplashActivity is started with the extra APP_DESTROY_MESSAGE set to 1, and the quit
        // dialog is then built on the current activity.
        Intent intent = new Intent(currentActivity, SplashActivity.class);
        intent.putExtra("APP_DESTROY_MESSAGE", 1);
        currentActivity.startActivity(intent);
        new AlertDialog.Builder(currentActivity).setMessage("是否退出游戏？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                killAppProcess();
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Callback for initAd, receiving either success or an error code and message from
     * Manager.request.
     */
    public interface OninitListener {
        void onSuccess();

        void onError(int code, String msg);
    }
}
