// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Asks the in-process LocalServer for the latest stored version (version.json) and offers it when it is
// newer than the app's versionName. No version stored, or no network: nothing is shown.
package com.zsxf.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.LocalServer;

import okhttp3.Call;

public class UpdateChecker {

    private final Activity activity;
    private final ReqVersion reqVersion;

    private UpdateChecker(Activity activity, ReqVersion reqVersion) {
        this.activity = activity;
        this.reqVersion = reqVersion;
    }

    public static UpdateChecker getInstance(Activity activity, ReqVersion reqVersion) {
        return new UpdateChecker(activity, reqVersion);
    }

    public void checkForUpdates() {
        LocalServer.send("version", reqVersion, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject answer = new Gson().fromJson(response, JsonObject.class);
                if (!"0".equals(answer.get("code").getAsString()) || activity.isFinishing()) {
                    return;
                }
                JsonObject latest = answer.getAsJsonObject("data");
                String latestName = text(latest, "versionName");
                if (compareVersions(latestName, appVersionName()) > 0) {
                    showUpdate(latestName, text(latest, "description"), text(latest, "url"));
                }
            }
        });
    }

    private void showUpdate(String versionName, String description, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + versionName)
                .setMessage(description)
                .setNegativeButton("以后再说", null);
        if (!url.isEmpty()) {
            builder.setPositiveButton("去更新", (dialog, which) ->
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        }
        builder.show();
    }

    private String appVersionName() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"); missing parts count as 0. */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Long.compare(part(pa, i), part(pb, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
