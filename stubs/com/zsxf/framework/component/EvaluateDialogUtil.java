// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// A plain rating prompt: a star bar in an AlertDialog. Nothing is sent to a store.
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

public class EvaluateDialogUtil {

    /** listener (may be null) is called when the rating is submitted. */
    public static void showEvaluateDialog(final Activity activity, final DialogInterface.OnClickListener listener) {
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER);
        box.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(activity)
                .setTitle("给我们评分")
                .setView(box)
                .setPositiveButton("提交", (dialog, which) -> {
                    Toast.makeText(activity, "感谢您的" + (int) stars.getRating() + "星评价", Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
