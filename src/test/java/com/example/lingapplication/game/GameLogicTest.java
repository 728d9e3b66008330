/*
 * Runs GameLogic on its own with a bare View and a callback that records what it reports: sound
 * indices and string-resource messages go into lists, and think starts are counted. Moves are fed
 * as two square taps, source then destination. Results are read back through the FEN and the
 * recorded callbacks.
 */
package com.example.lingapplication.game;

import android.app.Application;
import android.view.View;

import com.example.lingapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** GameLogic's refusals, the end of a game and the handicap, without the screen. */
@RunWith(RobolectricTestRunner.class)
public class GameLogicTest {

    private final List<Integer> sounds = new ArrayList<>();
    private final List<Integer> messages = new ArrayList<>();
    /**
     * Counts postStartThink calls. Every test expects 0, meaning the computer never started a
     * search after these moves.
     */
    private int thinks;
    private GameLogic logic;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        logic = new GameLogic(new View(app));
        logic.setContext(app);
        logic.setCallback(new IGameCallback() {
            @Override public void postPlaySound(int soundIndex) { sounds.add(soundIndex); }
            @Override public void postShowMessage(String msg) { }
            @Override public void postShowMessage(int stringResId) { messages.add(stringResId); }
            @Override public void postStartThink() { thinks++; }
            @Override public void postEndThink() { }
        });
    }

    /** Taps two squares given in ICCS ("h2", "e2"). */
    private void tap(String from, String to) {
        // parseMove packs both squares into one int, and src and dst split it back into the two
        // square indices to tap.
        int mv = Position.parseMove(from + to);
        logic.onSquareTapped(Position.src(mv));
        logic.onSquareTapped(Position.dst(mv));
    }

    @Test
    public void illegalMoveIsRefused() {
        logic.restart(false, 0);
        tap("h2", "g4");
        assertEquals(Position.START_FEN, logic.getCurrentFen());
        // Sounds accumulate over the test, so index 0 is the first sound reported after the tap.
        assertEquals(GameConfig.SOUND_ILLEGAL, (int) sounds.get(0));
        assertEquals(0, thinks);
    }

    @Test
    public void matingMoveWinsAndBareGeneralsDraw() {
        logic.restart(false, "4k4/R8/1R7/9/9/9/9/9/9/3K5 w");
        // The chariot on b7 goes to b9 while the one on a8 covers rank 8, leaving black with no
        // legal move.
        tap("b7", "b9");
        assertEquals(R.string.game_you_win, (int) messages.get(0));
        assertEquals(GameConfig.SOUND_WIN, (int) sounds.get(0));
        // the advisor takes the last piece that could cross the river
        logic.restart(false, "5k3/9/9/9/9/9/9/3p5/4A4/4K4 w");
        tap("e1", "d2");
        // Messages accumulate across both restarts, so the draw is entry 1, after the win at entry
        // 0.
        assertEquals(R.string.game_draw, (int) messages.get(1));
        assertEquals(0, thinks);
    }

    @Test
    public void handicapTakesPiecesFromTheComputer() {
        logic.restart(false, 2);
        // With 2 as the second argument, both black horses on b9 and h9 are missing from the start
        // FEN, and red keeps every piece.
        assertEquals("r1bakab1r/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w", logic.getCurrentFen());
    }
}
