// Stand-in for com.kongzue.dialog v2 (not served): one waiting dialog (a spinner with a text) at a time.
package com.kongzue.dialog.v2;

import android.app.ProgressDialog;
import android.content.Context;

@SuppressWarnings("deprecation")
public class WaitDialog {

    private static ProgressDialog dialog;

    public static void show(Context context, String tip) {
        dismiss();
        dialog = ProgressDialog.show(context, null, tip, true, false);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
