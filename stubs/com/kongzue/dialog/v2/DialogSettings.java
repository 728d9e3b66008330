// Stand-in for com.kongzue.dialog v2 (not served): the global look settings. The dialogs here use the
// platform look, so these values are only kept.
package com.kongzue.dialog.v2;

public class DialogSettings {

    public static boolean use_blur;
    public static int style;
    public static int tip_theme;
    public static int dialog_theme;
}
