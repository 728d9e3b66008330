// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
//
// In-process stand-in of the maker's server. Every request.* call (and the sign-in, pay, update and order
// helpers) hands its request bean here; the bean is turned into JSON (its field names are the keys) and the
// answer is computed from it and from plain JSON files in one data folder, set by the system property
// "zsxf.data.dir". With no folder set, every request ends in onError(null, IOException("no network"), 0).
// Callbacks are posted to the main thread. Answers are {"code":"0",...} on success, {"code":"1","msg":...}
// otherwise. A missing file counts as empty. Files the server writes are rewritten whole.
//
// Data folder (all files optional, UTF-8 JSON):
//   config.json     {"<keyword>": [{"configValue":"0","adType":"","payType":"-1","remark":""}, ...], ...}
//                   RequestConfig answers {"code":"0","data":[rows of the request's keyword, or []]}.
//   videos.json     [{"videoId","categoryId","title","description","author","coverImage","link","sourceLink",
//                     "duration","upVote"}, ...] (all strings)
//                   RequestGetVideo.getData answers the rows of categoryId, sorted ascending by the field named
//                   in orderBy (numbers compared as numbers; file order when no row has that field), page
//                   pageIndex (from 1) of pageSize rows: {"code":"0","total":"<count>","rows":[...]}.
//   video_ext.json  [{"videoId","title","link"}, ...]; geVideoExt answers {"code":"0","rows":[rows of videoId]}.
//   ads.json        {"<ad code>": {"itemsId":"<category id>","dataList":[{"coverImage":"<url>"}, ...]}, ...}
//                   RequestGetAdList answers {"code":"0","data":<the object of the code>}, code "1" if none.
//   bilibili.json   {"<link>": "<play url>", ...}; RequestBilibili succeeds with {"code":"0","data":"<url>"}.
//   users.json      [{"userName","avatar","userType","endDate","token","createTime"}, ...] (written by sign-in)
//                   Sign-in by name finds or creates the user (userType "0", endDate "") and gives it a new
//                   token; getUserInfo answers {"code":"0","data":{userName,avatar,userType,endDate}} of the
//                   token's user (code "1" for an unknown token); userLogOff removes the token's user.
//   feedback.json   [{"phone","opinion","createTime","reply","token","imei"}, ...] (written by addData)
//                   RequsetFeedBack.getData lists the rows of the request's token or imei, newest first,
//                   paged: {"code":"0","total":"<count>","rows":[...]}.
//   products.json   [{"productId","productCode","name","description","price":98.0,"salePrice":68.0,
//                     "signType":0,"singleAmount":"15"}, ...]
//                   RequestGetProductInfo answers {"code":"0","data":[rows whose productCode is the request's]}.
//   orders.json     [{"outTradeNo","productId","productName","userName","payType","amount","status",
//                     "createTime"}, ...] (written by RequestGetOrderInfo; status is always "unpaid", nothing
//                   here pays an order or makes a user VIP). SuccOrderUtils lists the rows with status "paid".
//   version.json    {"versionName":"1.2.0","description":"...","url":"<download page>"}: the latest version;
//                   UpdateChecker offers it when it is newer than the app's versionName.
// Ad placements (RequestPlatAd) are never found: {"code":"1","msg":"no placement"}.
package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class LocalServer {

    public static final String DATA_DIR_PROPERTY = "zsxf.data.dir";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private LocalServer() {
    }

    /** Answers the request of the named api and posts the answer (or the failure) to the main thread. */
    public static void send(String api, Object request, final StringCallback callback) {
        String dir = System.getProperty(DATA_DIR_PROPERTY);
        String body = null;
        Exception failure = null;
        if (dir == null || dir.isEmpty()) {
            failure = new IOException("no network");
        } else {
            try {
                JsonElement req = GSON.toJsonTree(request);
                body = answer(new File(dir), api, req.isJsonObject() ? req.getAsJsonObject() : new JsonObject()).toString();
            } catch (Exception e) {
                failure = e;
            }
        }
        final String response = body;
        final Exception error = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onError(null, error, 0);
            } else {
                callback.onResponse(response, 0);
            }
        });
    }

    private static synchronized JsonObject answer(File dir, String api, JsonObject req) throws IOException {
        switch (api) {
            case "config": {
                JsonElement rows = readObject(dir, "config.json").get(str(req, "keyword"));
                return ok("data", rows != null && rows.isJsonArray() ? rows : new JsonArray());
            }
            case "videos": {
                List<JsonObject> rows = matching(readArray(dir, "videos.json"), "categoryId", str(req, "categoryId"));
                final String orderBy = str(req, "orderBy");
                if (!orderBy.isEmpty()) {
                    Collections.sort(rows, (a, b) -> compare(str(a, orderBy), str(b, orderBy)));
                }
                return page(rows, req);
            }
            case "videoExt":
                return ok("rows", toArray(matching(readArray(dir, "video_ext.json"), "videoId", str(req, "videoId"))));
            case "adList": {
                JsonElement ad = readObject(dir, "ads.json").get(str(req, "code"));
                return ad != null && ad.isJsonObject() ? ok("data", ad) : fail("no ad for this code");
            }
            case "bilibili": {
                String url = str(readObject(dir, "bilibili.json"), str(req, "link"));
                return url.isEmpty() ? fail("no play address for this link") : ok("data", new JsonPrimitive(url));
            }
            case "adsense":
                return fail("no placement");
            case "login":
                return login(dir, str(req, "nickName").trim(), str(req, "avatar"));
            case "userInfo": {
                JsonObject user = userOf(readArray(dir, "users.json"), str(req, "token"));
                if (user == null) {
                    return fail("unknown token");
                }
                JsonObject data = new JsonObject();
                for (String key : new String[]{"userName", "avatar", "userType", "endDate"}) {
                    data.addProperty(key, str(user, key));
                }
                return ok("data", data);
            }
            case "logOff": {
                JsonArray users = readArray(dir, "users.json");
                JsonObject user = userOf(users, str(req, "token"));
                if (user == null) {
                    return fail("unknown token");
                }
                users.remove(user);
                write(dir, "users.json", users);
                return ok(null, null);
            }
            case "feedbackAdd": {
                String opinion = str(req, "feed_back");
                if (opinion.trim().isEmpty()) {
                    return fail("empty feedback");
                }
                JsonArray rows = readArray(dir, "feedback.json");
                JsonObject row = new JsonObject();
                row.addProperty("phone", str(req, "phone_num"));
                row.addProperty("opinion", opinion);
                row.addProperty("createTime", now());
                row.addProperty("reply", "");
                row.addProperty("token", str(req, "token"));
                row.addProperty("imei", str(req, "imei"));
                rows.add(row);
                write(dir, "feedback.json", rows);
                return ok(null, null);
            }
            case "feedbackList": {
                String token = str(req, "token");
                String imei = str(req, "imei");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : readArray(dir, "feedback.json")) {
                    JsonObject row = e.getAsJsonObject();
                    if ((!token.isEmpty() && token.equals(str(row, "token"))) || (!imei.isEmpty() && imei.equals(str(row, "imei")))) {
                        rows.add(0, row);
                    }
                }
                return page(rows, req);
            }
            case "products":
                return ok("data", toArray(matching(readArray(dir, "products.json"), "productCode", str(req, "productCode"))));
            case "order":
                return order(dir, req);
            case "notifyOrder": {
                List<JsonObject> orders = matching(readArray(dir, "orders.json"), "outTradeNo", str(req, "prepayid"));
                return !orders.isEmpty() && "paid".equals(str(orders.get(0), "status")) ? ok(null, null) : fail("unpaid");
            }
            case "paidOrders":
                return ok("rows", toArray(matching(readArray(dir, "orders.json"), "status", "paid")));
            case "version": {
                JsonObject version = readObject(dir, "version.json");
                return str(version, "versionName").isEmpty() ? fail("no version") : ok("data", version);
            }
            default:
                return fail("unknown request");
        }
    }

    private static JsonObject login(File dir, String name, String avatar) throws IOException {
        if (name.isEmpty()) {
            return fail("昵称不能为空");
        }
        JsonArray users = readArray(dir, "users.json");
        List<JsonObject> found = matching(users, "userName", name);
        JsonObject user;
        if (found.isEmpty()) {
            user = new JsonObject();
            user.addProperty("userName", name);
            user.addProperty("avatar", avatar);
            user.addProperty("userType", "0");
            user.addProperty("endDate", "");
            user.addProperty("createTime", now());
            users.add(user);
        } else {
            user = found.get(0);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        write(dir, "users.json", users);
        return ok("data", new JsonPrimitive(token));
    }

    private static JsonObject order(File dir, JsonObject req) throws IOException {
        JsonObject user = userOf(readArray(dir, "users.json"), str(req, "token"));
        if (user == null) {
            return fail("请先登录");
        }
        List<JsonObject> products = matching(readArray(dir, "products.json"), "productId", str(req, "productId"));
        if (products.isEmpty()) {
            return fail("产品不存在");
        }
        JsonObject product = products.get(0);
        String outTradeNo = UUID.randomUUID().toString().replace("-", "");
        JsonObject row = new JsonObject();
        row.addProperty("outTradeNo", outTradeNo);
        row.addProperty("productId", str(product, "productId"));
        row.addProperty("productName", str(product, "name"));
        row.addProperty("userName", str(user, "userName"));
        row.addProperty("payType", str(req, "payType"));
        row.addProperty("amount", str(product, "salePrice"));
        row.addProperty("status", "unpaid");
        row.addProperty("createTime", now());
        JsonArray orders = readArray(dir, "orders.json");
        orders.add(row);
        write(dir, "orders.json", orders);
        // No pay page and no pay channel: mwebUrl and payDomain stay empty.
        JsonObject data = new JsonObject();
        data.addProperty("outTradeNo", outTradeNo);
        data.addProperty("prepayid", outTradeNo);
        data.addProperty("mwebUrl", "");
        data.addProperty("payDomain", "");
        return ok("data", data);
    }

    private static JsonObject page(List<JsonObject> rows, JsonObject req) {
        int size = number(str(req, "pageSize"), 10);
        int from = Math.min(rows.size(), (number(str(req, "pageIndex"), 1) - 1) * size);
        JsonObject answer = ok("rows", toArray(rows.subList(from, Math.min(rows.size(), from + size))));
        answer.addProperty("total", String.valueOf(rows.size()));
        return answer;
    }

    private static JsonObject userOf(JsonArray users, String token) {
        List<JsonObject> found = token.isEmpty() ? new ArrayList<>() : matching(users, "token", token);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> matching(JsonArray rows, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : rows) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static int number(String s, int fallback) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        if (key != null) {
            answer.add(key, value);
        }
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject readObject(File dir, String name) throws IOException {
        JsonElement e = read(dir, name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray readArray(File dir, String name) throws IOException {
        JsonElement e = read(dir, name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonElement read(File dir, String name) throws IOException {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF_8)) {
            return GSON.fromJson(reader, JsonElement.class);
        }
    }

    private static void write(File dir, String name, JsonElement value) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), UTF_8)) {
            GSON.toJson(value, writer);
        }
    }
}
