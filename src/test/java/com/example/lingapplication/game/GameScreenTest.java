/*
 * Plays the game through its real screens under Robolectric. setUp passes the login gate once.
 * Each test then clicks a level tile, picks up the recorded start intent by polling and builds the
 * game activity itself. Touches are turned into board coordinates from square names. The
 * computer's reply arrives asynchronously and is awaited by polling the FEN with bounded waits.
 * Results are checked for legality with Position, so any legal reply is accepted rather than one
 * fixed move.
 */
package com.example.lingapplication.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.lingapplication.AppDriver;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.CMUtil;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.widget.GameBoardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game through the real screens: Skill tab, level 1, the board, its buttons, leaving and coming back. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private Activity main;

    @Before
    public void openSkillTab() throws Exception {
        AppDriver.reset(Collections.singletonMap("config.json",
                "{\"app.game.switch\": [{\"configValue\": \"0\", \"adType\": \"\", \"payType\": \"\", \"remark\": \"\"}]}"));
        CMUtil.isLogin = false;
        main = AppDriver.startAndAgree();
        AppDriver.tap(main.getWindow().getDecorView(), "对弈");
        AppDriver.tap(main.getWindow().getDecorView(), "开始对弈"); // signs in as a guest
        // the game screen is behind the login gate: it closes and the sign-in screen opens
        Activity gated = openLevel(R.id.vs_item1).get();
        // The first level tap only proves the gate: the game screen finishes at once and the next
        // activity is the sign-in screen.
        assertTrue(gated.isFinishing());
        Activity login = AppDriver.next();
        AppDriver.signInOnScreen(main, login, "tester");
    }

    /** Taps the level's tile and builds the game screen it opens (the book loads on a worker thread first). */
    private ActivityController<? extends Activity> openLevel(int tile) throws Exception {
        main.findViewById(tile).performClick();
        AppDriver.idle(500);
        for (int i = 0; i < 100; i++) {
            AppDriver.idle(50);
            // Robolectric only records started intents. The intent is taken from the application
            // shadow, and its class is built with setup(), which runs create, start and resume.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                ActivityController<? extends Activity> game = Robolectric.buildActivity(cls, intent).setup();
                AppDriver.idle(500);
                return game;
            }
            // Real sleeping, not only idling, gives the worker thread time. After 100 rounds of
            // about 100 ms each, the method gives up with an AssertionError.
            Thread.sleep(50);
        }
        throw new AssertionError("no game screen");
    }

    /** Touches the board where the square (ICCS, e.g. "h2") is shown. */
    private static void touch(GameBoardView board, String square) {
        // Appending a0 forms a whole move string so parseMove can be reused, and src yields the
        // named square's index.
        int sq = Position.src(Position.parseMove(square + "a0"));
        // A flipped board is drawn turned round, so square sq sits where index 89 - sq would be.
        int shown = board.getGameLogic().isFlipped() ? 89 - sq : sq;
        float cell = Math.min(board.getWidth() / 9f, board.getHeight() / 10f);
        float x = (board.getWidth() - cell * 9) / 2 + cell / 2 + shown % 9 * cell;
        // Example: on a 900 by 1200 board, cell is min(100, 120) = 100. The grid is centred with a
        // y margin of (1200 - 1000) / 2 = 100. e0 is index 85 (row 9, column 4), so it lands at x
        // = 50 + 400 = 450 and y = 100 + 50 + 900 = 1050.
        float y = (board.getHeight() - cell * 10) / 2 + cell / 2 + shown / 9 * cell;
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits (bounded) for the computer's reply: the FEN changes from the given one. */
    private static String awaitReply(GameBoardView board, String fen) throws InterruptedException {
        // At most 400 rounds of 20 ms idle plus 25 ms sleep. If the FEN never changes, the
        // unchanged FEN is returned and the caller's checks fail.
        for (int i = 0; i < 400 && fen.equals(board.getGameLogic().getCurrentFen()); i++) {
            AppDriver.idle(20);
            Thread.sleep(25);
        }
        AppDriver.idle(100);
        return board.getGameLogic().getCurrentFen();
    }

    /** True if one legal move leads from one FEN to the other. */
    private static boolean oneLegalMove(String from, String to) {
        Position pos = new Position(from);
        for (int mv : pos.legalMoves()) {
            // Each candidate is played on a copy, so pos stays at from for the next move.
            Position next = new Position(pos);
            next.makeMove(mv);
            if (next.toFen().equals(to)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void userMovesAndTheComputerReplies() throws Exception {
        Activity game = openLevel(R.id.vs_item1).get();
        assertEquals("ClessUiActivity", game.getClass().getSimpleName());
        GameBoardView board = game.findViewById(R.id.game_board);
        assertEquals(Position.START_FEN, board.getGameLogic().getCurrentFen());
        touch(board, "h2");
        touch(board, "e2");
        // The cannon went from h2 to e2: rank 2 reads 1C2C4 and black is to move.
        String afterUser = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C2C4/9/RNBAKABNR b";
        assertEquals(afterUser, board.getGameLogic().getCurrentFen());
        String reply = awaitReply(board, afterUser);
        assertTrue(reply, reply.endsWith(" w") && oneLegalMove(afterUser, reply));
        // The progress view must be hidden again once the reply is on the board.
        assertEquals(View.GONE, game.findViewById(R.id.game_progress).getVisibility());
    }

    @Test
    public void musicSettingsRestartRetractAndComingBack() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every created player reports a 600000 ms duration so it can be prepared and started. The
        // listener keeps the shadows in creation order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<? extends Activity> controller = openLevel(R.id.vs_item1);
        Activity game = controller.get();
        GameBoardView board = game.findViewById(R.id.game_board);

        // back music: playing; the button stops it and starts it again
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        game.findViewById(R.id.main_menu_bgmusic).performClick();
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
        game.findViewById(R.id.main_menu_bgmusic).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());

        // settings: the computer moves first, handicap "left horse"
        game.findViewById(R.id.tv_setting).performClick();
        // Robolectric does not move the game through its lifecycle when settings open, so pause
        // and stop are called by hand. restart and resume bring it back after settings finish.
        controller.pause().stop();
        Activity settings = AppDriver.next();
        ListView list = settings.findViewById(android.R.id.list);
        clickPreference(list, "电脑先走");
        clickPreference(list, "让子");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AppDriver.idle(200);
        settings.finish();
        controller.restart().resume();
        AppDriver.idle(500);

        // restart: the computer plays red without its b0 horse and moves first
        game.findViewById(R.id.tv_chongkai).performClick();
        String start = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/R1BAKABNR w";
        // After restart the computer plays red and moves first, so the first change from start is
        // its move.
        String first = awaitReply(board, start);
        assertTrue(first, board.getGameLogic().isFlipped() && oneLegalMove(start, first));

        // the user (black, board turned round) moves; retract takes back the move and the reply
        String userMove = Position.moveToString(new Position(first).legalMoves().get(0));
        touch(board, userMove.substring(0, 2));
        touch(board, userMove.substring(2));
        String afterUser = board.getGameLogic().getCurrentFen();
        assertTrue(afterUser, oneLegalMove(first, afterUser));
        String reply = awaitReply(board, afterUser);
        assertTrue(reply, oneLegalMove(afterUser, reply));
        game.findViewById(R.id.tv_huiqi).performClick();
        // A single retract goes back to first, undoing both the user's move and the computer's
        // reply.
        assertEquals(first, board.getGameLogic().getCurrentFen());

        // leaving saves the game; the level opens it again where it was
        game.findViewById(R.id.game_back).performClick();
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();
        // After destroy, the position is found in the default shared preferences under
        // PREF_LAST_FEN.
        assertEquals(first, PreferenceManager.getDefaultSharedPreferences(game).getString("PREF_LAST_FEN", ""));
        GameBoardView again = openLevel(R.id.vs_item1).get().findViewById(R.id.game_board);
        assertEquals(first, again.getGameLogic().getCurrentFen());
        // Reopening restores both the position and the turned board.
        assertTrue(again.getGameLogic().isFlipped());
    }

    @Test
    public void theGameScreensKeepTheLoginWithoutNetwork() throws Exception {
        System.clearProperty("zsxf.data.dir");
        // Level 4 opens an activity class of its own, unlike level 1.
        assertEquals("ClessUiActivity4", openLevel(R.id.vs_item4).get().getClass().getSimpleName());
        assertTrue(ResponseUtils.isLogin());
        openLevel(R.id.vs_item1);
        assertTrue(ResponseUtils.isLogin());
    }

    /** Taps the settings row with the given title. */
    private static void clickPreference(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf turns the CharSequence title into a String. A null title becomes
            // "null" and matches nothing.
            if (title.equals(String.valueOf(((Preference) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(null, i, i);
                AppDriver.idle(200);
                return;
            }
        }
        throw new AssertionError("no setting " + title);
    }
}
