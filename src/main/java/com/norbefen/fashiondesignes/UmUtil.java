/*
 * Initializes Umeng analytics with automatic page collection, at most once per process through a
 * static flag, and skips initialization when no key is given.
 */
package com.norbefen.fashiondesignes;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmUtil {

    private static boolean is_exe = false;

    public static void init(Context context, String uKey, String channel){
        if (is_exe){
            Log.d("app_tool", "second time");
            return;
        }

        if (TextUtils.isEmpty(uKey)) {
            Log.d("app_tool", "lack of um pram");
            return;
        }

        if (TextUtils.isEmpty(channel)){
            // An empty or null channel falls back to a default instead of aborting.
            channel = "um1";
        }

        // 友盟初始化开始
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(context, uKey, channel
                , UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The flag is set only after initialization, so a call rejected for an empty key can be
        // repeated later.
        is_exe = true;
    }

}
