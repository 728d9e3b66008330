package com.example.lingapplication.game;

import android.content.Context;
import android.view.View;

import com.example.lingapplication.R;
import com.example.lingapplication.message.MessageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One game between the user and the computer, owned by the board view. The user taps a piece and
 * then its target; the computer answers on a worker thread. The user plays red at the bottom, or
 * black (the board shown turned round) when the computer moves first.
 */
public class GameLogic {

    /** Squares (of red) each handicap index removes from the computer: none, left horse, both horses, left chariot. */
    private static final int[][] HANDICAP = {{}, {82}, {82, 88}, {81}};
    /** Plies without a capture after which the game is drawn. */
    private static final int DRAW_PLIES = 120;

    private final View mView;
    private Context mContext;
    private IGameCallback mCallback;
    private int mLevel;
    private Position mPos = new Position(Position.START_FEN);
    /** The position before each move played, and the moves. */
    private final List<Position> mHistory = new ArrayList<>();
    private final List<Integer> mMoves = new ArrayList<>();
    private int mUserSide = Position.RED;
    private int mSelected = -1;
    private boolean mThinking;
    private boolean mGameOver;
    /** Changes on every restart, so a search started before it is dropped. */
    private int mGeneration;

    public GameLogic(View view) {
        mView = view;
    }

    /** The screen; it stays registered with MessageManager until it unregisters in onDestroy. */
    public void setContext(Context context) {
        mContext = context;
        MessageManager.getInstance().registerMessageReceiver(context);
    }

    public void setCallback(IGameCallback callback) {
        mCallback = callback;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    /** A new game; handicapIndex 0 is none, the others take pieces from the computer's side. */
    public synchronized void restart(boolean computerFirst, int handicapIndex) {
        Position pos = new Position(Position.START_FEN);
        if (handicapIndex > 0 && handicapIndex < HANDICAP.length) {
            for (int sq : HANDICAP[handicapIndex]) {
                pos.setPiece(computerFirst ? sq : 89 - sq, 0);
            }
        }
        start(computerFirst, pos);
    }

    /** Resumes a saved game from its FEN (a bad FEN starts a new game). */
    public synchronized void restart(boolean computerFirst, String fen) {
        Position pos;
        try {
            pos = new Position(fen);
        } catch (RuntimeException e) {
            pos = new Position(Position.START_FEN);
        }
        start(computerFirst, pos);
    }

    private void start(boolean computerFirst, Position pos) {
        mGeneration++;
        if (mThinking) {
            mThinking = false;
            mCallback.postEndThink();
        }
        mPos = pos;
        mHistory.clear();
        mMoves.clear();
        mSelected = -1;
        mUserSide = computerFirst ? Position.BLACK : Position.RED;
        mGameOver = pos.legalMoves().isEmpty();
        mView.postInvalidate();
        if (!mGameOver && pos.sideToMove() != mUserSide) {
            think();
        }
    }

    /** Takes back the user's last move and the computer's reply. Nothing while the computer thinks. */
    public synchronized void retract() {
        if (mThinking) {
            return;
        }
        for (int i = mHistory.size() - 1; i >= 0; i--) {
            if (mHistory.get(i).sideToMove() == mUserSide) {
                mPos = mHistory.get(i);
                mHistory.subList(i, mHistory.size()).clear();
                mMoves.subList(i, mMoves.size()).clear();
                mSelected = -1;
                mGameOver = false;
                mView.postInvalidate();
                return;
            }
        }
    }

    public synchronized String getCurrentFen() {
        return mPos.toFen();
    }

    /** A tap on a board square (Position numbering): selects an own piece, or moves the selected one there. */
    public synchronized void onSquareTapped(int sq) {
        if (mThinking || mGameOver || mPos.sideToMove() != mUserSide) {
            return;
        }
        if (mPos.pieceAt(sq) * mUserSide > 0) {
            mSelected = sq;
            mView.postInvalidate();
            return;
        }
        if (mSelected < 0) {
            return;
        }
        int mv = Position.move(mSelected, sq);
        if (!mPos.isLegal(mv)) {
            mCallback.postPlaySound(GameConfig.SOUND_ILLEGAL);
            return;
        }
        play(mv);
        if (!mGameOver) {
            think();
        }
    }

    private void play(int mv) {
        boolean capture = mPos.pieceAt(Position.dst(mv)) != 0;
        mHistory.add(new Position(mPos));
        mMoves.add(mv);
        mPos.makeMove(mv);
        mSelected = -1;
        mView.postInvalidate();
        boolean userMoved = mPos.sideToMove() != mUserSide;
        if (mPos.legalMoves().isEmpty()) {
            mGameOver = true;
            mCallback.postPlaySound(userMoved ? GameConfig.SOUND_WIN : GameConfig.SOUND_LOSS);
            mCallback.postShowMessage(userMoved ? R.string.game_you_win : R.string.game_you_lose);
        } else if (quietPlies() >= DRAW_PLIES || !mPos.hasAttackingPieces()) {
            mGameOver = true;
            mCallback.postPlaySound(GameConfig.SOUND_DRAW);
            mCallback.postShowMessage(R.string.game_draw);
        } else {
            mCallback.postPlaySound(mPos.inCheck() ? GameConfig.SOUND_CHECK
                    : capture ? GameConfig.SOUND_CAPTURE : GameConfig.SOUND_MOVE);
        }
    }

    /** Plies played since the last capture. */
    private int quietPlies() {
        int n = 0;
        for (int i = mMoves.size() - 1; i >= 0 && mHistory.get(i).pieceAt(Position.dst(mMoves.get(i))) == 0; i--) {
            n++;
        }
        return n;
    }

    private void think() {
        mThinking = true;
        final int generation = mGeneration;
        final int level = mLevel;
        final Position pos = new Position(mPos);
        mCallback.postStartThink();
        new Thread() {
            @Override
            public void run() {
                int mv = pos.bookMove();
                if (mv == 0) {
                    mv = pos.searchMove(level);
                }
                synchronized (GameLogic.this) {
                    if (generation != mGeneration || !MessageManager.getInstance().isRegistered(mContext)) {
                        return;
                    }
                    mThinking = false;
                    play(mv);
                    mCallback.postEndThink();
                }
            }
        }.start();
    }

    // ---- read by GameBoardView ----

    public synchronized int pieceAt(int sq) {
        return mPos.pieceAt(sq);
    }

    /** The selected square, or -1. */
    public synchronized int getSelected() {
        return mSelected;
    }

    /** The last move played, or 0. */
    public synchronized int getLastMove() {
        return mMoves.isEmpty() ? 0 : mMoves.get(mMoves.size() - 1);
    }

    /** True when the user plays black, so the board is shown turned round. */
    public synchronized boolean isFlipped() {
        return mUserSide == Position.BLACK;
    }
}
