/*
 * Maps the game's sound indexes to raw sound resources.
 */
package com.example.lingapplication.game;

import com.example.lingapplication.R;

public class GameConfig {

    /** Indexes into SOUND_RES_ARRAY, passed to IGameCallback.postPlaySound. */
    public static final int SOUND_MOVE = 0, SOUND_CAPTURE = 1, SOUND_CHECK = 2, SOUND_WIN = 3,
            SOUND_LOSS = 4, SOUND_DRAW = 5, SOUND_ILLEGAL = 6;

    /**
     * The order must match the SOUND_* constants, so SOUND_CHECK = 2 picks R.raw.snd_check.
     */
    public static final int[] SOUND_RES_ARRAY = {
            R.raw.snd_move, R.raw.snd_capture, R.raw.snd_check, R.raw.snd_win,
            R.raw.snd_loss, R.raw.snd_draw, R.raw.snd_illegal
    };
}
