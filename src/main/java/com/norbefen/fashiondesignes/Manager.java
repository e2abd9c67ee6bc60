/*
 * Fetches a JSON ad config over HTTP on a pool thread and copies each known key into the shared
 * Constants. request reads the URL from application meta-data, treats a missing URL or a status of
 * 400 or more as an error, then read collects the body and apply writes it in. The listener gets
 * onError with the failing status, or -1 for any other failure, and otherwise onSuccess once the
 * config has been applied.
 */
package com.norbefen.fashiondesignes;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests the remote ad config from the manifest's CONFIG_URL meta-data and applies it to
 * Utils.getConstants(). Its keys are Constants' own field names; an absent key keeps the local
 * value. The listener is called on a pool thread.
 */
public class Manager {

    public static void request(final Context context, final OnRequestListener listener) {
        ThreadUtil.getInstance().getThreadcache().execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 for every failure except an HTTP error status, e.g. no URL, a refused
                // connection or a body that is not JSON.
                int code = -1;
                try {
                    Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    // Missing meta-data gives a null url, which isEmpty treats like an empty one,
                    // so both end in onError(-1).
                    String url = metaData == null ? null : metaData.getString("CONFIG_URL");
                    if (TextUtils.isEmpty(url)) {
                        throw new IOException("no CONFIG_URL");
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // A server that never answers fails after at most 5 s to connect or 5 s
                    // between reads, and reports code -1.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    int status = connection.getResponseCode();
                    // Example: a 500 reply sets code to 500 before the throw, so onError receives
                    // 500 instead of -1.
                    if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
                        code = status;
                        throw new IOException("HTTP " + code);
                    }
                    // A body that does not parse throws before apply runs, so no field changes and
                    // hasGetParams stays as it was.
                    apply(new JSONObject(read(connection.getInputStream())));
                } catch (Exception e) {
                    listener.onError(code, e.toString());
                    return;
                }
                // This call sits outside the try, so an exception thrown by the listener's
                // onSuccess is not turned into onError.
                listener.onSuccess();
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads in 4 KB chunks until end of stream. The bytes are then decoded as UTF-8 whatever
        // charset the server declares.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * The opt getters never throw, so once the body has parsed the whole config is applied.
     */
    private static void apply(JSONObject json) {
        Constants constants = Utils.getConstants();
        // init() rebuilds the ad orders for the new type and resets showExitDialog, so the local
        // flag is read before it.
        boolean showExitDialog = json.optBoolean("showExitDialog", constants.isShowExitDialog());
        Constants.AD_SHOW_TYPE = json.optString("AD_SHOW_TYPE", Constants.AD_SHOW_TYPE);
        constants.init();
        Constants.ad_open = json.optBoolean("ad_open", Constants.ad_open);
        constants.setShowAdTime(json.optString("showAdTime", constants.getShowAdTime()));
        constants.setShowExitDialog(showExitDialog);
        constants.setStartTime(json.optLong("startTime", constants.getStartTime()));
        constants.setIntervalTime(json.optLong("intervalTime", constants.getIntervalTime()));
        constants.setUnlock_vedio_adtype(json.optString("unlock_vedio_adtype", constants.getUnlock_vedio_adtype()));
        constants.setGDT_APP_ID(json.optString("GDT_APP_ID", constants.getGDT_APP_ID()));
        constants.setGDT_SPLASH_ID(json.optString("GDT_SPLASH_ID", constants.getGDT_SPLASH_ID()));
        constants.setGDT_INTERSTITIAL_ID(json.optString("GDT_INTERSTITIAL_ID", constants.getGDT_INTERSTITIAL_ID()));
        constants.setGDT_VEDIO_ID(json.optString("GDT_VEDIO_ID", constants.getGDT_VEDIO_ID()));
        constants.setCSJ_APP_ID(json.optString("CSJ_APP_ID", constants.getCSJ_APP_ID()));
        constants.setCSJ_SPLASH_ID(json.optString("CSJ_SPLASH_ID", constants.getCSJ_SPLASH_ID()));
        constants.setCSJ_INTERSTITIAL_ID(json.optString("CSJ_INTERSTITIAL_ID", constants.getCSJ_INTERSTITIAL_ID()));
        constants.setCSJ_VEDIO_ID(json.optString("CSJ_VEDIO_ID", constants.getCSJ_VEDIO_ID()));
        // Set only after every key is written, so a true value means a served config was applied
        // in full.
        Constants.hasGetParams = true;
    }

    /**
     * onError's code is the HTTP status when it is 400 or above, and -1 otherwise.
     */
    public interface OnRequestListener {
        void onSuccess();

        void onError(int code, String msg);
    }
}
