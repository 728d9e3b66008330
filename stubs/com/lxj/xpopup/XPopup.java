// Stand-in for com.lxj:xpopup (not served): the confirm popup, as an AlertDialog whose buttons call the
// given listeners. Empty button texts fall back to the library's defaults.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns an AlertDialog, not XPopup's ConfirmPopupView; a null listener throws here when
         * its button is pressed, where XPopup skips it.
         */
        public AlertDialog asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                     CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                     OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(TextUtils.isEmpty(confirmBtnText) ? "确定" : confirmBtnText,
                            (dialog, which) -> confirmListener.onConfirm());
            if (!isHideCancel) {
                builder.setNegativeButton(TextUtils.isEmpty(cancelBtnText) ? "取消" : cancelBtnText,
                        (dialog, which) -> cancelListener.onCancel());
            }
            return builder.create();
        }
    }
}
