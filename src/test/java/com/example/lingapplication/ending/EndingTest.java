/*
 * Drives the 残局 tab under Robolectric. Each test starts the app with a config map, signs in, taps
 * a collection on the main pager and then taps an item by its shown name. Expected names, nested
 * list files and FEN strings come from the collection JSON assets under chess/data, so the checks
 * follow the asset data rather than fixed strings. Every path ends in assertBoardShows, which
 * checks the board activity, its title text and the position held by its GameLogic.
 */
package com.example.lingapplication.ending;

import android.app.Activity;

import com.blankj.utilcode.util.ResourceUtils;
import com.example.lingapplication.AppDriver;
import com.example.lingapplication.R;
import com.example.lingapplication.ui.activity.EndingActivity;
import com.example.lingapplication.ui.activity.NoVipActivity;
import com.example.lingapplication.ui.activity.WebSiteChessViewActivity;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.widget.GameBoardView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The 残局 tab, its collections read from the assets, and the endgame board. */
@RunWith(RobolectricTestRunner.class)
public class EndingTest {

    /**
     * A bare config row that startSignedIn wraps in braces. StartTest shows that this row makes
     * the 残局 tab visible. Further rows are joined to it with a leading comma.
     */
    private static final String GAME_ON = "\"app.game.switch\":[{\"configValue\":\"0\"}]";
    /**
     * Asset path below chess/data without the .json suffix, as items() expects. The tests treat
     * this file as the one behind the 路边摊 collection.
     */
    private static final String ROADSIDE = "lubiantan/binlangtanlaoban";

    @Test
    public void collectionListsItsAssetAndAnItemOpensItsPosition() throws Exception {
        Activity list = openCollection(startSignedIn(GAME_ON), "路边摊");
        assertTrue(list instanceof EndingActivity);
        assertFalse(list.isFinishing());
        List<String> texts = AppDriver.texts(list.getWindow().getDecorView());
        assertTrue(texts.contains("路边摊"));
        // Every entry of the asset must appear among the window's texts, so an item added to the
        // JSON needs no change here.
        for (JsonElement item : items(ROADSIDE)) {
            assertTrue(texts.contains(item.getAsJsonObject().get("name").getAsString()));
        }
        assertBoardShows(open(list, item(ROADSIDE, 1)), item(ROADSIDE, 1));
    }

    @Test
    public void itemWithSubFileNameOpensItsOwnList() throws Exception {
        Activity list = openCollection(startSignedIn(GAME_ON), "路边摊");
        // Entry 2 carries a subFileName, and tapping it opens a second EndingActivity instead of a
        // board.
        JsonObject nested = item(ROADSIDE, 2);
        Activity sub = open(list, nested);
        assertTrue(sub instanceof EndingActivity);
        // The nested list's first item is read from the file named by subFileName, the same way
        // ROADSIDE is read.
        JsonObject first = item(nested.get("subFileName").getAsString(), 0);
        assertBoardShows(open(sub, first), first);
    }

    @Test
    public void payOnSendsOtherCollectionsToNoVipButNotTheRoadside() throws Exception {
        // A second row is appended inside the same JSON object. With it, 路边摊 still reaches the
        // board while 绝妙排局 leads to NoVipActivity.
        Activity main = startSignedIn(GAME_ON + ",\"app.ad.switch\":[{\"configValue\":\"1\",\"payType\":\"0\"}]");
        assertBoardShows(open(openCollection(main, "路边摊"), item(ROADSIDE, 0)), item(ROADSIDE, 0));
        Activity next = open(openCollection(main, "绝妙排局"), item("juemiaopaiju", 0));
        assertTrue(next instanceof NoVipActivity);
        assertFalse(next.isFinishing());
    }

    @Test
    public void signedOutTapAsksToSignInAndItsAnswerOpensTheItem() throws Exception {
        Activity main = startSignedIn(GAME_ON);
        // With no network the list's refresh of the user fails, and the login stays.
        String dir = System.getProperty("zsxf.data.dir");
        // The property is cleared only while the list opens and is set back right after, so the
        // sign-in below runs with it again.
        System.clearProperty("zsxf.data.dir");
        Activity list = openCollection(main, "路边摊");
        System.setProperty("zsxf.data.dir", dir);
        assertTrue(ResponseUtils.isLogin());
        // The session then ends, as when the user signs out elsewhere.
        ResponseUtils.loginOut();

        // Once the session has ended, tapping an item opens the sign-in screen instead of the
        // board.
        Activity login = open(list, item(ROADSIDE, 0));
        assertTrue(login instanceof LoginBaseActivity);
        AppDriver.signInOnScreen(list, login, "棋友");
        assertTrue(ResponseUtils.isLogin());
        assertBoardShows(open(list, item(ROADSIDE, 0)), item(ROADSIDE, 0));
    }

    /** Starts the app with the given config rows, signs in and shows the 残局 tab. */
    private static Activity startSignedIn(String config) throws Exception {
        Map<String, String> data = new HashMap<>();
        // Callers pass bare comma-joined rows, and the braces here turn them into a single JSON
        // object.
        data.put("config.json", "{" + config + "}");
        // The VIP screen shows the server's products.
        data.put("products.json", "[{\"productId\":\"1\",\"productCode\":\"comment\",\"name\":\"月卡\",\"price\":30.0,\"salePrice\":18.0,\"signType\":0}]");
        AppDriver.reset(data);
        Activity main = AppDriver.startAndAgree();
        AppDriver.signIn("棋友");
        AppDriver.tap(main.findViewById(R.id.bottom_linear2), "残局");
        return main;
    }

    private static Activity openCollection(Activity main, String title) {
        AppDriver.tap(main.findViewById(R.id.index_vp_fragment_list_top), title);
        return AppDriver.next();
    }

    /** Taps the item's name in the list and returns the screen that opens. */
    private static Activity open(Activity list, JsonObject item) {
        AppDriver.tap(list.getWindow().getDecorView(), item.get("name").getAsString());
        return AppDriver.next();
    }

    private static JsonArray items(String file) {
        // Example: ROADSIDE reads chess/data/lubiantan/binlangtanlaoban.json as UTF-8. A file
        // whose root is not an array makes getAsJsonArray throw and fails the test.
        return JsonParser.parseString(ResourceUtils.readAssets2String("chess/data/" + file + ".json", "utf-8")).getAsJsonArray();
    }

    /**
     * The index is zero-based. An index past the end throws instead of tapping a wrong name.
     */
    private static JsonObject item(String file, int index) {
        return items(file).get(index).getAsJsonObject();
    }

    private static void assertBoardShows(Activity board, JsonObject item) {
        assertTrue(board instanceof WebSiteChessViewActivity);
        assertFalse(board.isFinishing());
        assertNotNull(AppDriver.find(board.getWindow().getDecorView(), item.get("name").getAsString()));
        GameBoardView view = board.findViewById(R.id.game_board);
        // The item's content field must equal the board's current FEN, so the board must show that
        // position untouched.
        assertEquals(item.get("content").getAsString(), view.getGameLogic().getCurrentFen());
    }
}
