package com.norbefen.fashiondesignes;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The main screen. In the shipped game it holds the Unity player; here it starts the analytics and
 * the timed ad rotation, and hands the back key to the exit ad.
 */
public class MainActivityV2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setCurrentActivity(this);
        try {
            // The Umeng key and channel come from the manifest meta-data; if the package lookup
            // fails it is only logged and the ad rotation still starts.
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            UmUtil.init(this, metaData.getString("UMENG_APPKEY"), metaData.getString("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Utils.startAdTask();
    }

    /**
     * The rotation shows ads on the current activity, so the main screen takes it back whenever
     * it returns to the front, as after the exit ad's SplashActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utils.setCurrentActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super, so this screen does not finish here; Utils shows the exit
        // ad and the quit dialog.
        Utils.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the rotation, so no ad round outlives this screen.
        Utils.destroy();
    }
}
