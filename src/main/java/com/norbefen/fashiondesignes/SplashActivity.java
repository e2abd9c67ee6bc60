/*
 * Shows a launch splash ad from the CSJ or GDT ad SDK, then opens MainActivityV2 or simply closes.
 * onCreate waits for Utils.initAd. init then records the first-run time and builds a full-screen
 * container. On Android M and later, when DialogManager loads, it runs the privacy dialog and the
 * runtime permission request before fetchSplashAD. fetchSplashAD picks an ad order, and each
 * failure moves to that order's backup until none is left. Ad endings and CSJ failures go through
 * next(), which uses canJump with onPause and onResume so the app only moves on while this
 * activity is in the foreground.
 */
package com.norbefen.fashiondesignes;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jfloatpop.DialogManager;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

/**
 * Acts as its own GDT SplashADListener, so the GDT callbacks below receive events for every
 * SplashAD built in loadGDTSplash.
 */
public class SplashActivity extends Activity implements SplashADListener {



  public static final long timeOutCount = 0;

  /**
   * Holds the time of the very first launch, read back from the "FirstRunTime" preferences on
   * later launches; it is static so bIsShowAd can compare against it.
   */
  public static long firstTimeRun;
  public static long showAdTime;
  private static boolean showToast;
  /**
   * 是否可以跳到主页
   */
  public boolean canJump = false;

  private ViewGroup container;
  private long fetchSplashADTime = 0; // 记录拉取广告的时间
  private Handler handler = new Handler(Looper.getMainLooper());
  private int minSplashTimeWhenNoAD = 2000; // 没有广告时，开屏页面的展示时间
  private ArrayList<String> permissionList = new ArrayList<>();
  private boolean APP_DESTROY = false;

  /**
   * Running total of permission results received, compared with permissionList.size() to tell when
   * every requested permission has been answered.
   */
  private int permissionResultBack = 0;
  /**
   * The ad order entry now being tried; failure handlers replace it with its backup entry.
   */
  private Constants.AdOrder currentAd;
  private SplashAD gdt_splashAD;




  /**
   * Collects the ungranted permissions and either fetches the ad directly or asks the user. A
   * refusal stored less than a day ago also skips the prompt.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  private void checkAndRequestPermission() {


    // When shouldShowAd() is false, the app goes to the main screen without asking for any
    // permission.
    if (!Utils.getConstants().shouldShowAd()) {
      runMainActivity();
      finish();
      return;
    }


    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
      permissionList.add(Manifest.permission.READ_PHONE_STATE);
    }

    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    if (permissionList.size() == 0) {
      // 全部授权
      fetchSplashAD(this, container, Utils.getConstants().getGDT_APP_ID(), getPosId(), this, 0);
    } else {
      // 过去权限设置了没有权限，但是一天只请求一次

      SharedPreferences permission = getSharedPreferences("permission", MODE_PRIVATE);
      long lastRefuseTime = permission.getLong("lastRefuseTime", 0);
      // Within a day of a refusal the prompt is skipped and the ad is fetched without the
      // permissions.
      if (System.currentTimeMillis() - lastRefuseTime < DateUtils.DAY_IN_MILLIS) {
        Log.d("jim_log", "permission skip");
        fetchSplashAD(this, container, Utils.getConstants().getGDT_APP_ID(), getPosId(), this, 0);
      } else {
        String[] permissions = new String[permissionList.size()];
        permissionList.toArray(permissions);
        // Request code 1024 is the one onRequestPermissionsResult checks before fetching.
        requestPermissions(permissions, 1024);
      }
    }


  }

  /**
   * Returns false only when the current clock is earlier than firstTimeRun, for example after the
   * device time was set back before the stored first launch; otherwise it returns true.
   */
  public static boolean bIsShowAd() {

    long now = System.currentTimeMillis();

    if (now - firstTimeRun  < 0) {
      return false;
    }
    return true;
  }

  private TTAdNative csj_mTTAdNative;
  /**
   * Starts the ad load chosen by the current ad order. fetchSplashADTime is set here so onNoAD can
   * measure how long the splash has already been shown.
   */
  private void fetchSplashAD(Activity activity, ViewGroup container, String appId, String posId,
      SplashADListener adListener, int fetchDelay) {

    if (!Utils.getConstants().shouldShowAd()) {

      runMainActivity();
      finish();
      return;
    }
    Utils.initSDK(this);

    fetchSplashADTime = System.currentTimeMillis();

    // APP_DESTROY comes from the launching intent (APP_DESTROY_MESSAGE == 1), which switches to
    // the exit ad order instead of the first-launch splash order.
    if(APP_DESTROY){
      currentAd = Constants.exitAdOrder;
      Utils.log("splashconfig 返回键过来的");
    }else {
      currentAd = Constants.splashAdOrder;
      Utils.log("splashconfig 首次开屏");
    }

    if(currentAd.getAd_provider() == Constants.AdOrder.AD_PROVIDER_CSJ){
      loadCSJSplash(activity, container, posId, adListener, fetchDelay);
      Utils.log("splashconfig 穿山甲");
    }else {
      loadGDTSplash(activity, container, posId, adListener, fetchDelay);
      Utils.log("splashconfig 优量汇");
    }
  }

  /**
   * GDT shows the ad straight into the container. Its outcome arrives through the SplashADListener
   * methods of this class.
   */
  private void loadGDTSplash(Activity activity, ViewGroup container, String posId, SplashADListener adListener, int fetchDelay){
    SplashAD splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
    splashAD.fetchAndShowIn(container);
    gdt_splashAD = splashAD;
  }

  /**
   * Loads a CSJ splash ad with a 3000 ms timeout (the last loadSplashAd argument). On error,
   * timeout or an unusable ad it moves to currentAd's backup entry, calling loadCSJSplash or
   * loadGDTSplash again, until there is no backup and next() is called.
   */
  private void loadCSJSplash(final Activity activity, final ViewGroup container, final String posId, final SplashADListener adListener, final int fetchDelay){

    csj_mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

    // The code id comes from the constants, not from posId; posId is only passed on for a later
    // GDT backup.
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(Utils.getConstants().getCSJ_SPLASH_ID())
            .setSupportDeepLink(true)
            .setImageAcceptedSize(720, 1280)
            .build();

    csj_mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {


      @Override
      public void onError(final int code, final String msg) {
        Utils.showToast(SplashActivity.this,msg + " CSJ " + code);
        if (currentAd.getBackup_ad() != null) {
          currentAd = currentAd.getBackup_ad();
          if(currentAd.getAd_provider() == Constants.AdOrder.AD_PROVIDER_CSJ){
            loadCSJSplash(activity, container, posId, adListener, fetchDelay);
          }else {
            loadGDTSplash(activity, container, posId, adListener, fetchDelay);
          }
        } else {
          next();
        }
      }

      @Override
      public void onTimeout() {
        Utils.showToast(SplashActivity.this,"超时");
        if (currentAd.getBackup_ad() != null) {
          currentAd = currentAd.getBackup_ad();
          if(currentAd.getAd_provider() == Constants.AdOrder.AD_PROVIDER_CSJ){
            loadCSJSplash(activity, container, posId, adListener, fetchDelay);
          }else {
            loadGDTSplash(activity, container, posId, adListener, fetchDelay);
          }
        } else {
          next();
        }
      }

      @Override
      public void onSplashAdLoad(final TTSplashAd ttSplashAd) {
        if (ttSplashAd == null) {
          Utils.showToast(SplashActivity.this,"ttSplashAd null");
          if (currentAd.getBackup_ad() != null) {
            currentAd = currentAd.getBackup_ad();
            if(currentAd.getAd_provider() == Constants.AdOrder.AD_PROVIDER_CSJ){
              loadCSJSplash(activity, container, posId, adListener, fetchDelay);
            }else {
              loadGDTSplash(activity, container, posId, adListener, fetchDelay);
            }
          } else {
            next();
          }
          return;
        }
        //获取SplashView
        View view = ttSplashAd.getSplashView();
        // The view is only attached while the activity is still alive; otherwise this counts as a
        // failure and the backup chain is tried.
        if (view != null && SplashActivity.this.container != null && !SplashActivity.this.isFinishing()) {
          SplashActivity.this.container.removeAllViews();
          //把SplashView 添加到ViewGroup中
          SplashActivity.this.container.addView(view);
        } else {
          Utils.showToast(SplashActivity.this,"getSplashView null");
          if (currentAd.getBackup_ad() != null) {
            currentAd = currentAd.getBackup_ad();
            if(currentAd.getAd_provider() == Constants.AdOrder.AD_PROVIDER_CSJ){
              loadCSJSplash(activity, container, posId, adListener, fetchDelay);
            }else {
              loadGDTSplash(activity, container, posId, adListener, fetchDelay);
            }
          } else {
            next();
          }
        }


        //设置SplashView的交互监听器
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {


          }

          @Override
          public void onAdShow(View view, int type) {

            Utils.setShowingAd(true);
          }

          // Skipping the ad and the countdown running out both end in next(), like onADDismissed
          // for GDT.
          @Override
          public void onAdSkip() {
            next();

            Utils.setShowingAd(false);

          }

          @Override
          public void onAdTimeOver() {
            next();

            Utils.setShowingAd(false);

          }
        });

      }
    }, 3000);
  }

  /**
   * An intent extra "pos_id" overrides the configured GDT splash id; a null or empty extra falls
   * back to the configured id.
   */
  private String getPosId() {
    String posId = getIntent().getStringExtra("pos_id");
    if (TextUtils.isEmpty(posId)) {
      posId = Utils.getConstants().getGDT_SPLASH_ID();
    }
    return posId;
  }

  /**
   * An empty result array counts as all granted, since the loop finds no denial.
   */
  private boolean hasAllPermissionsGranted(int[] grantResults) {
    for (int grantResult : grantResults) {
      if (grantResult == PackageManager.PERMISSION_DENIED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Only moves on when canJump is already true. If the ad ends while the activity is paused, for
   * example after a click opened another screen, onPause had cleared the flag, so this call only
   * sets it. onResume then sees true and calls next() again to move on.
   */
  private void next() {
    if (canJump) {
      runMainActivity();
      this.finish();
    } else {
      canJump = true;
    }
  }

  private void runMainActivity() {
    // When launched with a nonzero APP_DESTROY_MESSAGE, no activity is started; callers still
    // finish(), so the splash just closes.
    int appDestroyMessage = getIntent().getIntExtra("APP_DESTROY_MESSAGE", 0);
    if(appDestroyMessage == 0){
      startActivity(new Intent(SplashActivity.this, MainActivityV2.class));
    }

  }

  @Override
  public void onADClicked() {
  }

  @Override
  public void onADDismissed() {

    Utils.setShowingAd(false);

    next();
  }

  @Override
  public void onADExposure() {
  }

  @Override
  public void onADLoaded(long expireTimestamp) {
    Log.d("tool", "gdttool slpash onADLoaded " + expireTimestamp);

    Utils.showToast(this,"开屏广告加载成功");

  }

  @Override
  public void onADPresent() {
    Log.d("tool", "gdttool slpash onADPresent ");
    Utils.showToast(this,"开屏广告展示");
    Utils.setShowingAd(true);

  }

  @Override
  public void onADTick(long millisUntilFinished) {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Recorded before Utils.initAd so fetchSplashAD can later choose the exit ad order.
    APP_DESTROY = getIntent().getIntExtra("APP_DESTROY_MESSAGE", 0) == 1;

    Utils.setCurrentActivity(this);
    // Both success and failure of the config request continue into init(); on failure the local
    // config is used.
    Utils.initAd(this, new Utils.OninitListener() {
      @Override
      public void onSuccess() {
        Utils.showToast("配置请求成功");
        init();
      }

      @Override
      public void onError(int code, String msg) {
        Utils.showToast("配置请求失败，使用本地。 " + msg);
        init();
      }
    });


  }

  private RelativeLayout relative;
  private void init() {


    // Runs on the UI thread because the init listener may be called from another thread, and the
    // work below touches views and starts activities.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        firstTimeRun = System.currentTimeMillis();
        SharedPreferences splashTime = getSharedPreferences("FirstRunTime", MODE_PRIVATE);
        long firstRunTime = splashTime.getLong("First", 0);
        // A stored value of 0 means no first run was recorded yet, so the current time is saved;
        // later launches reuse the stored time.
        if (firstRunTime == 0) {
          splashTime.edit().putLong("First", firstTimeRun).commit();
        } else {
          firstTimeRun = firstRunTime;
        }

        if (!bIsShowAd()) {
          runMainActivity();
          finish();
          return;
        }

        relative = new RelativeLayout(SplashActivity.this);
        relative.setBackgroundColor(Color.TRANSPARENT);
        setContentView(relative);


        container = new FrameLayout(SplashActivity.this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        container.setLayoutParams(layoutParams);
        relative.addView(container);

        try {
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Class.forName throws ClassNotFoundException when the class is absent. The catch
            // swallows it, so the flow falls through to a direct fetch.
            if(Class.forName("com.jfloatpop.DialogManager") != null){
              // 存在 DialogManager 时显示隐私权框
              showPolicy();
              return;
            }

          }
        } catch (ClassNotFoundException e) {
        }

        if (!Utils.getConstants().shouldShowAd()) {

          runMainActivity();
          finish();
          return;
        }
        fetchSplashAD(SplashActivity.this, container, Utils.getConstants().getGDT_APP_ID(), getPosId(), SplashActivity.this, 0);

      }
    });

  }

  /**
   * Shows the privacy dialog only on the first run. The flag is written before the dialog appears,
   * so it does not show again even if it is never dismissed. Afterwards the flow continues to the
   * permission check or, below Android M, straight to the ad.
   */
  private void showPolicy() {

    SharedPreferences hasAppear = getSharedPreferences("firstShowPrivacy", MODE_PRIVATE);
    boolean first = hasAppear.getBoolean("First", true);
    if (first) {
      hasAppear.edit().putBoolean("First", false).commit();
      DialogManager instance = DialogManager.getInstance(SplashActivity.this);
      instance.showPolicyDialog(true, new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
          } else {
            // Android 6.0以下，无需动态授权
            fetchSplashAD(SplashActivity.this, container, Utils.getConstants().getGDT_APP_ID(), getPosId(), SplashActivity.this, 0);
          }
        }
      });

    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        checkAndRequestPermission();
      } else {
        // Android 6.0以下，无需动态授权
        fetchSplashAD(this, container, Utils.getConstants().getGDT_APP_ID(), getPosId(), this, 0);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the delayed jump posted by onNoAD so it cannot start MainActivityV2 after the activity
    // is gone.
    handler.removeCallbacksAndMessages(null);

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    //开屏页屏蔽返回键和Home键
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onNoAD(AdError error) {
    Log.d("tool", "gdttool slpash onNoAD "+error.getErrorMsg() +" " + error.getErrorMsg());
    Utils.showToast(this,"gdt开屏广告没有广告 "+error.getErrorMsg() +" " + error.getErrorMsg());

    if(currentAd.getBackup_ad() != null){

      currentAd = currentAd.getBackup_ad();

      if(currentAd.getAd_provider() == Constants.AdOrder.AD_PROVIDER_CSJ){
        // The CSJ loader reads its code id from the constants and hands posId on to a later GDT
        // backup.
        loadCSJSplash(this, container, getPosId(), this, 0);
      }else {
        loadGDTSplash(this, container, getPosId(), this, 0);
      }

    }else {
      // Example: a fetch that fails after 500 ms gives shouldDelays 2000 - 500 = 1500 ms. A
      // failure after 2500 ms gives 0, so the app leaves at once.
      long alreadyDelays = System.currentTimeMillis() - fetchSplashADTime; // 已经等待的时间
      long shouldDelays = alreadyDelays > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelays; // 让开屏至少展示这么长的时间
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {

          runMainActivity();
          SplashActivity.this.finish();
        }
      }, shouldDelays);
    }




  }

  @Override
  protected void onPause() {
    super.onPause();
    // Cleared while paused so a next() call during that time only arms the flag instead of
    // leaving.
    canJump = false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Example: two permissions requested and one denied gives grantResults of length 2. The count
    // reaches 2 >= permissionList.size(), so the ad is still fetched and the refusal time is
    // stored to skip the prompt for a day.
    permissionResultBack += grantResults.length;
    if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
      fetchSplashAD(this, container, Utils.getConstants().getGDT_APP_ID(), getPosId(), this, 0);
    } else {
      if(permissionResultBack >= permissionList.size()){
        fetchSplashAD(this, container, Utils.getConstants().getGDT_APP_ID(), getPosId(), this, 0);
        SharedPreferences permission = getSharedPreferences("permission", MODE_PRIVATE);
        permission.edit().putLong("lastRefuseTime", System.currentTimeMillis()).commit();
      }


    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Picks up a next() that arrived while paused. On the first resume canJump is still false, so
    // this only sets it.
    if (canJump) {
      next();
    }
    canJump = true;
  }
}
