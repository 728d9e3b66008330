/*
 * Keeps a position as a 90-int board plus the side to move, and derives from it FEN text, ICCS
 * move strings, legal moves, check tests and a computer move. Legal moves come from piece-rule
 * moves that are each made, tested for leaving the mover's general attacked, and undone, so
 * makeMove and undoMove must always be paired in reverse order. The search runs on a copy, using
 * iterative deepening over alpha-beta with a capture-only quiescence search, a time deadline and a
 * node counter held in that copy's fields. The opening book is one static map shared by every
 * position and swapped whole by loadBook.
 */
package com.example.lingapplication.game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A Chinese-chess position: the 9x10 board, the rules, FEN, the opening book and the computer's
 * search. A square is row * 9 + col; row 0 is black's back rank (the first FEN row), row 9 red's.
 * Red pieces are positive, black pieces negative. A move is from * 256 + to; 0 means no move.
 */
public class Position {

    /**
     * A piece code is type times side, so a black cannon is -6; the type also indexes PIECE_CHARS
     * and VALUE.
     */
    public static final int KING = 1, ADVISOR = 2, BISHOP = 3, KNIGHT = 4, ROOK = 5, CANNON = 6, PAWN = 7;
    /**
     * Because sides are +1 and -1, p * side > 0 means an own piece and < 0 an enemy one.
     */
    public static final int RED = 1, BLACK = -1;
    public static final String START_FEN = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w";

    /**
     * Index equals piece type, so charAt(ROOK) is 'R'; index 0 is a space, which indexOf can
     * return but the FEN reader rejects.
     */
    private static final String PIECE_CHARS = " KABNRCP";
    /**
     * Material per type; the general is 0 because it never counts as material.
     */
    private static final int[] VALUE = {0, 0, 20, 20, 40, 90, 45, 10};
    private static final int[][] ORTHO = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
    private static final int[][] DIAG = {{-1, -1}, {-1, 1}, {1, -1}, {1, 1}};
    /**
     * A side with no legal move scores -MATE + ply, so a quicker mate is worth more to the winner.
     */
    private static final int MATE = 10000;
    /** Search depth per level; the search also stops after TIME_LIMIT_MS. */
    private static final int[] DEPTH = {2, 3, 4, 5};
    /**
     * The clock is checked only every 1024 nodes, so a search can run slightly past this.
     */
    private static final long TIME_LIMIT_MS = 1500;
    /**
     * Shared by root-move shuffling and book picks.
     */
    private static final Random RANDOM = new Random();

    /** Book: FEN (as toFen writes it) to the moves that may be played there. */
    private static volatile Map<String, List<Integer>> sBook = new HashMap<>();

    /**
     * Index row * 9 + col; 0 is an empty square.
     */
    private final int[] board = new int[90];
    private int side = RED;
    /**
     * Search-only state, set in search and used by timeUp; nodes matters only modulo 1024, so it
     * is never reset.
     */
    private long deadline;
    private int nodes;
    private boolean aborted;

    /** Reads a FEN such as START_FEN ("w" or "r" red to move, "b" black); fields after the side are ignored. */
    public Position(String fen) {
        // parts[0] is piece placement and parts[1], if present, the side to move.
        String[] parts = fen.trim().split("\\s+");
        String[] rows = parts[0].split("/");
        if (rows.length != 10) {
            throw new IllegalArgumentException("Bad FEN: " + fen);
        }
        for (int r = 0; r < 10; r++) {
            int c = 0;
            for (char ch : rows[r].toCharArray()) {
                if (ch >= '1' && ch <= '9') {
                    c += ch - '0';
                    continue;
                }
                char up = Character.toUpperCase(ch);
                // Also accepts H for a horse and E for an elephant, mapped to N and B.
                int type = PIECE_CHARS.indexOf(up == 'H' ? 'N' : up == 'E' ? 'B' : up);
                // type <= 0 rejects unknown letters (-1) and the space (0); c > 8 stops a row
                // spilling into the next.
                if (type <= 0 || c > 8) {
                    throw new IllegalArgumentException("Bad FEN: " + fen);
                }
                // Upper case is red (positive), lower case black (negative).
                board[r * 9 + c++] = Character.isUpperCase(ch) ? type : -type;
            }
            // Every row must cover exactly nine columns, e.g. "1c5c1" is 1+1+5+1+1 = 9.
            if (c != 9) {
                throw new IllegalArgumentException("Bad FEN: " + fen);
            }
        }
        // Only "b" means black; "w", "r" or a missing field all give red.
        side = parts.length > 1 && parts[1].equals("b") ? BLACK : RED;
    }

    /**
     * Copies board and side only; the search fields start at their defaults.
     */
    public Position(Position other) {
        System.arraycopy(other.board, 0, board, 0, 90);
        side = other.side;
    }

    /**
     * Always ends with " w" or " b", so an input using "r" comes back as "w", which is what makes
     * book keys match.
     */
    public String toFen() {
        StringBuilder sb = new StringBuilder();
        for (int r = 0; r < 10; r++) {
            int empty = 0;
            for (int c = 0; c < 9; c++) {
                int p = board[r * 9 + c];
                if (p == 0) {
                    empty++;
                    continue;
                }
                // Flushes the run of empty squares before writing a piece.
                if (empty > 0) {
                    sb.append(empty);
                    empty = 0;
                }
                char ch = PIECE_CHARS.charAt(Math.abs(p));
                sb.append(p > 0 ? ch : Character.toLowerCase(ch));
            }
            if (empty > 0) {
                sb.append(empty);
            }
            // Rows are separated by '/', with none after the last.
            if (r < 9) {
                sb.append('/');
            }
        }
        return sb.append(side == RED ? " w" : " b").toString();
    }

    public int pieceAt(int sq) {
        return board[sq];
    }

    /**
     * No bounds or piece checks; passing 0 clears the square.
     */
    public void setPiece(int sq, int piece) {
        board[sq] = piece;
    }

    /** RED or BLACK. */
    public int sideToMove() {
        return side;
    }

    /**
     * Squares are below 90, so they fit in the low byte: move(70, 67) = 17987, src 70, dst 67; no
     * real move encodes to 0.
     */
    public static int move(int from, int to) {
        return from * 256 + to;
    }

    public static int src(int mv) {
        return mv / 256;
    }

    public static int dst(int mv) {
        return mv % 256;
    }

    /** ICCS notation, e.g. "h2e2": file a-i from red's left, rank 0-9 from red's side. */
    public static int parseMove(String s) {
        // Exactly four characters, two per square.
        if (s.length() != 4) {
            throw new IllegalArgumentException("Bad move: " + s);
        }
        return move(parseSquare(s.charAt(0), s.charAt(1)), parseSquare(s.charAt(2), s.charAt(3)));
    }

    private static int parseSquare(char file, char rank) {
        if (file < 'a' || file > 'i' || rank < '0' || rank > '9') {
            throw new IllegalArgumentException("Bad square: " + file + rank);
        }
        // Rank counts from red's side, so rank 0 is row 9: "h2" gives row 7, col 7, square 70.
        return (9 - (rank - '0')) * 9 + (file - 'a');
    }

    public static String moveToString(int mv) {
        return squareName(src(mv)) + squareName(dst(mv));
    }

    private static String squareName(int sq) {
        // Inverse of parseSquare: square 70 gives 'h' and 9 - 7 = 2, i.e. "h2".
        return "" + (char) ('a' + sq % 9) + (9 - sq / 9);
    }

    // ---- rules ----

    private static boolean on(int r, int c) {
        return r >= 0 && r < 10 && c >= 0 && c < 9;
    }

    private int at(int r, int c) {
        // Off-board reads as empty, which lets leg and eye tests skip a separate bounds check.
        return on(r, c) ? board[r * 9 + c] : 0;
    }

    private static boolean inPalace(int r, int c, int s) {
        // Columns 3-5; rows 7-9 for red and 0-2 for black.
        return c >= 3 && c <= 5 && (s == RED ? r >= 7 : r <= 2);
    }

    private static boolean ownHalf(int r, int s) {
        // The river lies between rows 4 and 5; red's half is rows 5-9.
        return s == RED ? r >= 5 : r <= 4;
    }

    /** Adds from -> (r, c) if it is on the board and not onto an own piece. */
    private void add(List<Integer> moves, int from, int r, int c, boolean capturesOnly) {
        if (!on(r, c)) {
            return;
        }
        int target = board[r * 9 + c];
        // Drops moves onto own pieces and, in capture mode, onto empty squares.
        if (target * side > 0 || (capturesOnly && target == 0)) {
            return;
        }
        moves.add(move(from, r * 9 + c));
    }

    /** Moves by the piece rules, not yet checked for leaving the own general attacked. */
    private List<Integer> pseudoMoves(boolean capturesOnly) {
        List<Integer> moves = new ArrayList<>();
        for (int sq = 0; sq < 90; sq++) {
            int p = board[sq];
            // Skips empty squares and enemy pieces.
            if (p * side <= 0) {
                continue;
            }
            int r = sq / 9, c = sq % 9;
            switch (Math.abs(p)) {
                case KING:
                    for (int[] d : ORTHO) {
                        // One orthogonal step that must stay in the own palace; general facing
                        // general is caught later by generalAttacked.
                        if (inPalace(r + d[0], c + d[1], side)) {
                            add(moves, sq, r + d[0], c + d[1], capturesOnly);
                        }
                    }
                    break;
                case ADVISOR:
                    for (int[] d : DIAG) {
                        if (inPalace(r + d[0], c + d[1], side)) {
                            add(moves, sq, r + d[0], c + d[1], capturesOnly);
                        }
                    }
                    break;
                case BISHOP:
                    for (int[] d : DIAG) {
                        // The eye square must be empty and the destination row must be on the own
                        // half, so an elephant never crosses the river.
                        if (on(r + d[0], c + d[1]) && at(r + d[0], c + d[1]) == 0 && ownHalf(r + 2 * d[0], side)) {
                            add(moves, sq, r + 2 * d[0], c + 2 * d[1], capturesOnly);
                        }
                    }
                    break;
                case KNIGHT:
                    for (int[] d : ORTHO) {
                        // A horse first steps one square orthogonally, and that leg square must be
                        // empty.
                        if (!on(r + d[0], c + d[1]) || at(r + d[0], c + d[1]) != 0) {
                            continue; // the leg is blocked
                        }
                        // For d = {-1, 0} the leg is (r-1, c) and the targets are (r-2, c-1) and
                        // (r-2, c+1).
                        if (d[0] != 0) {
                            add(moves, sq, r + 2 * d[0], c - 1, capturesOnly);
                            add(moves, sq, r + 2 * d[0], c + 1, capturesOnly);
                        } else {
                            add(moves, sq, r - 1, c + 2 * d[1], capturesOnly);
                            add(moves, sq, r + 1, c + 2 * d[1], capturesOnly);
                        }
                    }
                    break;
                case ROOK:
                case CANNON:
                    for (int[] d : ORTHO) {
                        int rr = r + d[0], cc = c + d[1];
                        // Rook and cannon slide over empty squares; these quiet moves are skipped
                        // in capture mode.
                        while (on(rr, cc) && board[rr * 9 + cc] == 0) {
                            if (!capturesOnly) {
                                moves.add(move(sq, rr * 9 + cc));
                            }
                            rr += d[0];
                            cc += d[1];
                        }
                        // A cannon skips the first piece met (the screen) and targets the next
                        // piece beyond it; with no screen, rr runs off the board and nothing is
                        // added.
                        if (Math.abs(p) == CANNON) {
                            // jump over the screen to the next piece
                            rr += d[0];
                            cc += d[1];
                            while (on(rr, cc) && board[rr * 9 + cc] == 0) {
                                rr += d[0];
                                cc += d[1];
                            }
                        }
                        // The rook's first piece, or the cannon's piece beyond the screen, is
                        // taken only if it is an enemy; captures are added in both modes.
                        if (on(rr, cc) && board[rr * 9 + cc] * side < 0) {
                            moves.add(move(sq, rr * 9 + cc));
                        }
                    }
                    break;
                case PAWN:
                    // Forward is r - side: red moves toward row 0, black toward row 9; there is
                    // never a backward step.
                    add(moves, sq, r - side, c, capturesOnly);
                    // Sideways steps only after crossing the river.
                    if (!ownHalf(r, side)) {
                        add(moves, sq, r, c - 1, capturesOnly);
                        add(moves, sq, r, c + 1, capturesOnly);
                    }
                    break;
            }
        }
        return moves;
    }

    /** True if the general of side s is attacked, including by the other general on an open file. */
    private boolean generalAttacked(int s) {
        int k = -1;
        // Scanning starts at the palace's first row, 66 (row 7, col 3) for red and 3 for black,
        // and stops at the general.
        for (int sq = s == RED ? 66 : 3; sq < 90 && k < 0; sq++) { // from the palace's first row
            if (board[sq] == s * KING) {
                k = sq;
            }
        }
        // With no general on the board it reports no attack.
        if (k < 0) {
            return false;
        }
        int r = k / 9, c = k % 9;
        // Each orthogonal ray finds the first piece met from the general.
        for (int[] d : ORTHO) {
            int rr = r + d[0], cc = c + d[1];
            while (on(rr, cc) && board[rr * 9 + cc] == 0) {
                rr += d[0];
                cc += d[1];
            }
            if (!on(rr, cc)) {
                continue;
            }
            int p = board[rr * 9 + cc];
            // That first piece checks if it is an enemy rook, the enemy general (facing generals),
            // an enemy pawn beside the general, or an enemy pawn directly ahead (row r - s).
            if (p == -s * ROOK || p == -s * KING || (p == -s * PAWN && rr == r && Math.abs(cc - c) == 1)
                    || (p == -s * PAWN && cc == c && rr == r - s)) {
                return true;
            }
            // Past that first piece as a screen, an enemy cannon on the next piece gives check.
            rr += d[0];
            cc += d[1];
            while (on(rr, cc) && board[rr * 9 + cc] == 0) {
                rr += d[0];
                cc += d[1];
            }
            if (on(rr, cc) && board[rr * 9 + cc] == -s * CANNON) {
                return true;
            }
        }
        // With the general at (9, 4) and d = {-1, 1}, the leg (8, 5) must be empty and a horse at
        // (7, 5) or (8, 6) gives check.
        for (int[] d : DIAG) {
            // a horse attacks through the square diagonal to the general on its side
            if (on(r + d[0], c + d[1]) && at(r + d[0], c + d[1]) == 0
                    && (at(r + 2 * d[0], c + d[1]) == -s * KNIGHT || at(r + d[0], c + 2 * d[1]) == -s * KNIGHT)) {
                return true;
            }
        }
        return false;
    }

    /** True if the side to move is in check. */
    public boolean inCheck() {
        return generalAttacked(side);
    }

    /** Plays a move without checking it and returns the captured piece (0 if none). */
    public int makeMove(int mv) {
        // Returns the captured code so undoMove can restore it; the side to move flips.
        int captured = board[dst(mv)];
        board[dst(mv)] = board[src(mv)];
        board[src(mv)] = 0;
        side = -side;
        return captured;
    }

    /**
     * Needs the value makeMove returned for the same move, undone in reverse order.
     */
    private void undoMove(int mv, int captured) {
        board[src(mv)] = board[dst(mv)];
        board[dst(mv)] = captured;
        side = -side;
    }

    public List<Integer> legalMoves() {
        List<Integer> legal = new ArrayList<>();
        for (int mv : pseudoMoves(false)) {
            int captured = makeMove(mv);
            // After makeMove the side has flipped, so -side is the mover whose general must not be
            // attacked.
            if (!generalAttacked(-side)) {
                legal.add(mv);
            }
            undoMove(mv, captured);
        }
        return legal;
    }

    public boolean isLegal(int mv) {
        // Regenerates every legal move on each call and scans the list.
        return legalMoves().contains(mv);
    }

    /** False when neither side has a piece that can cross the river (a draw). */
    public boolean hasAttackingPieces() {
        // Kings, advisors and elephants cannot cross the river, so only these four types count for
        // either side.
        for (int p : board) {
            int type = Math.abs(p);
            if (type == KNIGHT || type == ROOK || type == CANNON || type == PAWN) {
                return true;
            }
        }
        return false;
    }

    // ---- opening book ----

    /** Reads lines "<fen> <move>" (e.g. "... w h2e2"); blank lines and lines starting with '#' are skipped. */
    public static void loadBook(InputStream in) throws IOException {
        // Filled into a fresh map and published at the end, so readers of sBook see either the old
        // book or the whole new one.
        Map<String, List<Integer>> book = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // The last space splits the FEN, which itself contains a space, from the move.
                int space = line.lastIndexOf(' ');
                if (line.isEmpty() || line.startsWith("#") || space < 0) {
                    continue;
                }
                // Normalising through Position makes the key match toFen; a bad FEN or move
                // throws, ending the load with the old book still in place.
                String fen = new Position(line.substring(0, space)).toFen();
                List<Integer> moves = book.get(fen);
                if (moves == null) {
                    moves = new ArrayList<>();
                    book.put(fen, moves);
                }
                // A repeated line adds its move again, raising its chance in bookMove.
                moves.add(parseMove(line.substring(space + 1)));
            }
        }
        sBook = book;
    }

    /** A random legal book move for this position, or 0. */
    public int bookMove() {
        List<Integer> moves = sBook.get(toFen());
        if (moves == null) {
            return 0;
        }
        // Filtering a copy leaves the shared book list unchanged; only moves legal here survive.
        List<Integer> legal = new ArrayList<>(moves);
        legal.retainAll(legalMoves());
        return legal.isEmpty() ? 0 : legal.get(RANDOM.nextInt(legal.size()));
    }

    // ---- search ----

    /** The computer's move for the side to move (0 if it has none); deeper for higher levels. */
    public int searchMove(int level) {
        // Searching a copy keeps make/undo and the search fields off this instance.
        Position pos = new Position(this);
        // The level is clamped: level 0 or below searches depth 2, level 3 or above depth 5.
        return pos.search(DEPTH[Math.max(0, Math.min(level, DEPTH.length - 1))]);
    }

    private int search(int maxDepth) {
        List<Integer> moves = legalMoves();
        if (moves.isEmpty()) {
            return 0;
        }
        // Shuffling varies play among equal moves, and the stable sort in order keeps that
        // variation within equal keys.
        Collections.shuffle(moves, RANDOM);
        deadline = System.currentTimeMillis() + TIME_LIMIT_MS;
        aborted = false;
        // A move is returned even if depth 1 runs out of time.
        int best = moves.get(0);
        for (int depth = 1; depth <= maxDepth; depth++) {
            // The previous iteration's best move is searched first.
            order(moves);
            moves.remove(Integer.valueOf(best));
            moves.add(0, best);
            int alpha = -MATE - 1, iterBest = best;
            for (int mv : moves) {
                int captured = makeMove(mv);
                // The root's alpha becomes the child's beta, narrowing the window as better moves
                // are found.
                int score = -alphaBeta(depth - 1, -MATE - 1, -alpha, 1);
                undoMove(mv, captured);
                // An aborted iteration is discarded; best keeps the result of the last completed
                // depth.
                if (aborted) {
                    break;
                }
                if (score > alpha) {
                    alpha = score;
                    iterBest = mv;
                }
            }
            if (aborted) {
                break;
            }
            best = iterBest;
            // A forced mate (score above 9900) has been found, so deeper search stops.
            if (alpha > MATE - 100) {
                break;
            }
        }
        return best;
    }

    private int alphaBeta(int depth, int alpha, int beta, int ply) {
        if (depth <= 0) {
            // At depth 0 only captures are followed, through quiesce.
            return quiesce(alpha, beta, 0);
        }
        if (timeUp()) {
            // The 0 returned here is discarded by search, which sees aborted.
            return 0;
        }
        // Uses unchecked moves and tests legality after making each one, avoiding the extra pass
        // legalMoves would do.
        List<Integer> moves = pseudoMoves(false);
        order(moves);
        boolean any = false;
        for (int mv : moves) {
            int captured = makeMove(mv);
            if (generalAttacked(-side)) {
                undoMove(mv, captured);
                continue;
            }
            any = true;
            int score = -alphaBeta(depth - 1, -beta, -alpha, ply + 1);
            undoMove(mv, captured);
            if (score >= beta) {
                // Fail-hard cutoff: the opponent already has a better alternative.
                return beta;
            }
            if (score > alpha) {
                alpha = score;
            }
        }
        // Having no legal move is a loss; a mate at ply 1 scores -9999, which the root sees as
        // 9999.
        return any ? alpha : -MATE + ply; // no legal move loses
    }

    private boolean timeUp() {
        // Reads the clock only when nodes reaches a multiple of 1024; once set, aborted stays true
        // for the rest of the search.
        if ((++nodes & 1023) == 0 && System.currentTimeMillis() > deadline) {
            aborted = true;
        }
        return aborted;
    }

    private int quiesce(int alpha, int beta, int qply) {
        // Stand pat: the side to move may decline every capture.
        int stand = evaluate();
        // At most four capture plies deep.
        if (stand >= beta || qply >= 4 || timeUp()) {
            return stand;
        }
        if (stand > alpha) {
            alpha = stand;
        }
        List<Integer> moves = pseudoMoves(true);
        order(moves);
        for (int mv : moves) {
            int captured = makeMove(mv);
            if (!generalAttacked(-side)) {
                int score = -quiesce(-beta, -alpha, qply + 1);
                if (score >= beta) {
                    undoMove(mv, captured);
                    return beta;
                }
                if (score > alpha) {
                    alpha = score;
                }
            }
            undoMove(mv, captured);
        }
        return alpha;
    }

    /** Captures first, most valuable victim by least valuable attacker. */
    private void order(List<Integer> moves) {
        // Sorts by descending key; the sort is stable, so equal keys keep their shuffled order.
        Collections.sort(moves, (a, b) -> orderKey(b) - orderKey(a));
    }

    private int orderKey(int mv) {
        int victim = Math.abs(board[dst(mv)]);
        // Quiet moves key 0; a pawn taking a rook keys 1000 + 900 - 10 = 1890, a rook taking a
        // pawn 1000 + 100 - 90 = 1010.
        return victim == 0 ? 0 : VALUE[victim] * 10 - VALUE[Math.abs(board[src(mv)])] + 1000;
    }

    /** Material plus a little position (crossed and central pawns, central horses), for the side to move. */
    private int evaluate() {
        int score = 0;
        for (int sq = 0; sq < 90; sq++) {
            int p = board[sq];
            if (p == 0) {
                continue;
            }
            int type = Math.abs(p), s = p > 0 ? RED : BLACK, r = sq / 9, c = sq % 9;
            int v = VALUE[type];
            if (type == PAWN && !ownHalf(r, s)) {
                // A crossed pawn gains 10 plus up to 4 for being central: column 4 gives +14,
                // column 0 +10.
                v += 10 + (4 - Math.abs(c - 4));
            } else if (type == KNIGHT) {
                // Horses gain 0 to 4 toward the centre column.
                v += 4 - Math.abs(c - 4);
            }
            score += v * s;
        }
        // Red-minus-black is turned to the side to move's view, as the negamax callers expect.
        return score * side;
    }
}
