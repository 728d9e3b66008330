// Stand-in for me.leefeng:libraryprompt (not served): loading is a spinner dialog on the activity until
// dismiss(); success, error and info messages are Toasts.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class PromptDialog {

    private final Activity activity;
    private ProgressDialog loading;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Kept for the library's interface; nothing here is animated. */
    public void setViewAnimDuration(int duration) {
    }

    public void showLoading(String text) {
        dismiss();
        loading = ProgressDialog.show(activity, null, text, true, true);
    }

    public void showSuccess(String text) {
        showText(text);
    }

    public void showError(String text) {
        showText(text);
    }

    public void showInfo(String text) {
        showText(text);
    }

    public void dismiss() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    private void showText(String text) {
        dismiss();
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
