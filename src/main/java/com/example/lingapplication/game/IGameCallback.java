package com.example.lingapplication.game;

/**
 * What GameLogic tells its screen. Any method may be called from the computer's worker thread.
 */
public interface IGameCallback {

    /** Plays GameConfig.SOUND_RES_ARRAY[soundIndex]. */
    void postPlaySound(int soundIndex);

    void postShowMessage(String msg);

    void postShowMessage(int stringResId);

    /** The computer starts searching its move. */
    void postStartThink();

    /** The computer's move is on the board. */
    void postEndThink();
}
