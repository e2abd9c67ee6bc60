// Stand-in for the privacy-policy dialog library, which no registry serves: a plain dialog with a
// short privacy text and an agree button.
package com.jfloatpop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogManager {
    private final Context context;

    private DialogManager(Context context) {
        this.context = context;
    }

    public static DialogManager getInstance(Context context) {
        return new DialogManager(context);
    }

    public void showPolicyDialog(boolean cancelable, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("隐私政策")
                .setMessage("本应用会使用设备信息和存储权限来展示广告与统计使用情况。请阅读并同意隐私政策后继续使用。")
                .setPositiveButton("同意", null)
                .setCancelable(cancelable)
                .setOnDismissListener(listener)
                .show();
    }
}
