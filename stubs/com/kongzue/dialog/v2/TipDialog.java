// Stand-in for com.kongzue.dialog v2 (not served): shows the tip text as a Toast. howLong 0 = short,
// 1 = long; the type (0 warning, 1 error, 2 finish) only chose an icon in the library.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.widget.Toast;

public class TipDialog {

    public static void show(Context context, String tip, int howLong, int type) {
        Toast.makeText(context, tip, howLong == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
