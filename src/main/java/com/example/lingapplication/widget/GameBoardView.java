/*
 * Draws the 9-column by 10-row board and turns taps into square indexes for its GameLogic. Squares
 * are numbered 0 to 89 row by row (square = row*9 + col), and shown() mirrors them whenever
 * GameLogic reports the board as flipped. Because that mirror is its own inverse, drawing and
 * touch use the same mapping. onSizeChanged sets the cell size and origin that x() and y() use.
 * Each onDraw then reads the pieces, the last move and the selection from GameLogic. Piece codes
 * are signed: positive codes are red, negative codes are black, and the absolute value picks the
 * name.
 */
package com.example.lingapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.lingapplication.game.GameLogic;
import com.example.lingapplication.game.Position;

/**
 * The Chinese-chess board: lines, river, palaces, pieces, the selection and the last move. Taps go
 * to its GameLogic as board squares.
 */
public class GameBoardView extends View {

    /**
     * Index 0 is a space because piece 0 means an empty square, so an absolute piece value from 1
     * to 7 picks one character.
     */
    private static final String RED_NAMES = " 帅仕相马车炮兵";
    private static final String BLACK_NAMES = " 将士象马车炮卒";
    /** Per piece style (the settings list): piece face, red pieces' colour, black pieces' colour. */
    private static final int[][] THEMES = {
            {0xFFDEB887, 0xFFB22222, 0xFF3E2723},
            {0xFFFFFFFF, 0xFFD32F2F, 0xFF1565C0},
            {0xFF303030, 0xFFFF5252, 0xFFEEEEEE},
            {0xFFFFF3D6, 0xFFC62828, 0xFF212121},
    };
    /**
     * The default style is also used when setPieceTheme gets an out-of-range index.
     */
    private static final int DEFAULT_THEME = 3;

    /**
     * The logic object is built with this view and lives as long as the view does.
     */
    private final GameLogic mGameLogic = new GameLogic(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTheme = DEFAULT_THEME;
    /** Distance between lines, and the centre of square 0 (top left). */
    private float mCell, mLeft, mTop;

    public GameBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameLogic getGameLogic() {
        return mGameLogic;
    }

    public void setPieceTheme(int theme) {
        // An index outside 0 to 3, such as -1 or 4, falls back to 3. The view is not invalidated
        // here, so the new style shows at the next redraw.
        mTheme = theme >= 0 && theme < THEMES.length ? theme : DEFAULT_THEME;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The requested height is ten ninths of the width, for example 900 gives 1000, and
        // resolveSize lets the parent's height limit override it.
        setMeasuredDimension(width, resolveSize(width * 10 / 9, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The cell size must fit both directions. At 900x1000 the cell is min(100, 100) = 100; at
        // 900x800 it is 80 and the board is centred across the width.
        mCell = Math.min(w / 9f, h / 10f);
        // The origin is half the leftover space plus half a cell, so the outer lines sit half a
        // cell in from the edge. At w = 900 and a cell of 80: (900 - 720) / 2 + 40 = 130.
        mLeft = (w - mCell * 9) / 2 + mCell / 2;
        mTop = (h - mCell * 10) / 2 + mCell / 2;
    }

    private float x(int col) {
        return mLeft + col * mCell;
    }

    private float y(int row) {
        return mTop + row * mCell;
    }

    /** Shown position of a board square (turned round when the user plays black). */
    private int shown(int sq) {
        // 89 - sq mirrors both the row and the column: square 0 (row 0, column 0) is shown at 89
        // (row 9, column 8).
        return mGameLogic.isFlipped() ? 89 - sq : sq;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEBC88F);
        mPaint.setColor(0xFF5D4037);
        mPaint.setStrokeWidth(Math.max(1, mCell / 30));
        // Ten horizontal lines are drawn, from row 0 to row 9.
        for (int r = 0; r < 10; r++) {
            canvas.drawLine(x(0), y(r), x(8), y(r), mPaint);
        }
        for (int c = 0; c < 9; c++) {
            // Only the two outer columns cross the river; the inner columns stop at row 4 and
            // start again at row 5.
            if (c == 0 || c == 8) {
                canvas.drawLine(x(c), y(0), x(c), y(9), mPaint);
            } else {
                canvas.drawLine(x(c), y(0), x(c), y(4), mPaint);
                canvas.drawLine(x(c), y(5), x(c), y(9), mPaint);
            }
        }
        // The palace diagonals span columns 3 to 5 over rows 0 to 2 and rows 7 to 9.
        for (int top : new int[]{0, 7}) {
            canvas.drawLine(x(3), y(top), x(5), y(top + 2), mPaint);
            canvas.drawLine(x(5), y(top), x(3), y(top + 2), mPaint);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mCell * 0.5f);
        // The baseline is moved down by half of -(ascent + descent), which centres the text
        // vertically between rows 4 and 5.
        float riverY = y(4) + mCell / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
        canvas.drawText("楚  河", x(2), riverY, mPaint);
        canvas.drawText("汉  界", x(6), riverY, mPaint);

        int lastMove = mGameLogic.getLastMove();
        // A last move of 0 means there is none yet, so no highlight is drawn.
        if (lastMove != 0) {
            mPaint.setColor(0x8000897B);
            // Both the start and the end square of the move get a translucent disc beneath the
            // pieces.
            for (int sq : new int[]{Position.src(lastMove), Position.dst(lastMove)}) {
                int d = shown(sq);
                canvas.drawCircle(x(d % 9), y(d / 9), mCell * 0.48f, mPaint);
            }
        }

        int[] theme = THEMES[mTheme];
        float radius = mCell * 0.44f;
        mPaint.setTextSize(mCell * 0.55f);
        // This is the same vertical-centring offset, recomputed for the larger piece text size.
        float textOffset = -(mPaint.ascent() + mPaint.descent()) / 2;
        for (int sq = 0; sq < 90; sq++) {
            int piece = mGameLogic.pieceAt(sq);
            if (piece == 0) {
                continue;
            }
            int d = shown(sq);
            float cx = x(d % 9), cy = y(d / 9);
            // The sign of the piece code selects the red or the black colour of the current style.
            int color = piece > 0 ? theme[1] : theme[2];
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(theme[0]);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(color);
            // An inner ring at 88% of the radius, drawn in the side's colour, frames the piece's
            // name.
            canvas.drawCircle(cx, cy, radius * 0.88f, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            String names = piece > 0 ? RED_NAMES : BLACK_NAMES;
            // One character is taken at the absolute value of the piece code; for example, piece
            // -5 gives "车" from the black names.
            canvas.drawText(names.substring(Math.abs(piece), Math.abs(piece) + 1), cx, cy + textOffset, mPaint);
        }

        int selected = mGameLogic.getSelected();
        // A negative selection means no piece is selected.
        if (selected >= 0) {
            int d = shown(selected);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Math.max(2, mCell / 12));
            mPaint.setColor(0xFF2E7D32);
            // The ring is drawn slightly outside the piece's edge so that it stays visible around
            // the piece.
            canvas.drawCircle(x(d % 9), y(d / 9), radius + mCell * 0.04f, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is handled, and only after layout has set mCell, so the divisions below
        // never divide by zero.
        if (event.getAction() == MotionEvent.ACTION_UP && mCell > 0) {
            // Rounding snaps the tap to the nearest intersection: with mLeft 50 and a cell of 100,
            // x = 130 gives 0.8, which is column 1.
            int col = Math.round((event.getX() - mLeft) / mCell);
            int row = Math.round((event.getY() - mTop) / mCell);
            if (col >= 0 && col < 9 && row >= 0 && row < 10) {
                // The screen square is mapped back through shown(), so GameLogic always receives
                // the board's own square number.
                mGameLogic.onSquareTapped(shown(row * 9 + col));
            }
        }
        // Returning true for every event keeps ACTION_DOWN consumed, which makes the later
        // ACTION_UP reach this view.
        return true;
    }
}
