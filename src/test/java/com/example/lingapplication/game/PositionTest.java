package com.example.lingapplication.game;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules, FEN, the opening book and the search of Position. Squares are named in ICCS ("e0"). */
public class PositionTest {

    /** The targets of the legal moves of the piece on the given square. */
    private static Set<String> targets(String fen, String from) {
        Set<String> out = new TreeSet<>();
        for (int mv : new Position(fen).legalMoves()) {
            String s = Position.moveToString(mv);
            if (s.startsWith(from)) {
                out.add(s.substring(2));
            }
        }
        return out;
    }

    private static Set<String> set(String... squares) {
        return new TreeSet<>(Arrays.asList(squares));
    }

    @Test
    public void eachPieceMovesByItsRule() {
        // general and advisor stay in the palace; the general may not face the other one (d0)
        assertEquals(set("f0", "e1"), targets("3k5/9/9/9/9/9/9/5A3/9/4K4 w", "e0"));
        assertEquals(set("e1"), targets("3k5/9/9/9/9/9/9/5A3/9/4K4 w", "f2"));
        // elephant: not across the river (a6, e6), not over a filled eye (d3 blocks e2)
        assertEquals(set("a2"), targets("3k5/9/9/9/9/2B6/3P5/9/9/4K4 w", "c4"));
        // horse: a filled leg blocks (start: c0 blocks d1); in the open, e5 blocks d6 and f6
        assertEquals(set("a2", "c2"), targets(Position.START_FEN, "b0"));
        assertEquals(set("c3", "c5", "g3", "g5", "d2", "f2"), targets("3k5/9/9/9/4P4/4N4/9/9/9/4K4 w", "e4"));
        // chariot: stops before an own piece (a3), takes the first enemy (d1)
        assertEquals(set("a0", "a2", "b1", "c1", "d1"), targets("3k5/9/9/9/9/9/P8/9/R2n5/4K4 w", "a1"));
        // cannon: takes only over exactly one screen (a5, not a3 or a6), moves like a chariot
        assertEquals(set("a1", "a2", "a5", "b0", "c0", "d0"), targets("5k3/9/9/p8/p8/9/p8/9/9/C3K4 w", "a0"));
        // soldier: only forward before the river, also sideways after it, never back
        assertEquals(set("c4"), targets("3k5/9/9/9/6P2/9/2P6/9/9/4K4 w", "c3"));
        assertEquals(set("g6", "f5", "h5"), targets("3k5/9/9/9/6P2/9/2P6/9/9/4K4 w", "g5"));
        // black moves down the board
        assertEquals(set("c5"), targets("3k5/9/9/2p6/9/9/9/9/9/4K4 b", "c6"));
    }

    @Test
    public void checkFacingGeneralsMateAndNoMove() {
        // the only piece between the generals may not leave the file
        assertEquals(set(), targets("4k4/9/9/9/9/4N4/9/9/9/4K4 w", "e4"));
        // in check from the chariot on e5: take it or step aside (d0 faces the other general)
        Position check = new Position("3k5/9/9/9/R3r4/9/9/9/9/4K4 w");
        assertTrue(check.inCheck());
        assertEquals(set("a5e5", "e0f0"), names(check.legalMoves()));
        // mate: in check with no legal move
        Position mate = new Position("3k5/9/9/9/9/9/9/9/r8/r3K4 w");
        assertTrue(mate.inCheck());
        assertTrue(mate.legalMoves().isEmpty());
        // not in check but no legal move (which loses too)
        Position stuck = new Position("3k5/9/9/9/5r3/9/9/9/r8/4K4 w");
        assertFalse(stuck.inCheck());
        assertTrue(stuck.legalMoves().isEmpty());
        // a horse checks unless its leg is filled; a cannon checks over one screen
        assertTrue(new Position("3k5/9/9/9/9/9/9/5n3/9/4K4 w").inCheck());
        assertFalse(new Position("3k5/9/9/9/9/9/9/5n3/5P3/4K4 w").inCheck());
        assertTrue(new Position("3k5/9/9/9/4c4/9/9/9/4A4/4K4 w").inCheck());
    }

    private static Set<String> names(List<Integer> moves) {
        Set<String> out = new TreeSet<>();
        for (int mv : moves) {
            out.add(Position.moveToString(mv));
        }
        return out;
    }

    @Test
    public void fenRoundTrip() {
        String fen = "r1bakab1r/9/1cn4c1/p1p1p1p1p/9/9/P1P1P1P1P/1C2C1N2/9/RNBAKAB1R b";
        Position pos = new Position(fen);
        assertEquals(fen, pos.toFen());
        assertEquals(Position.BLACK, pos.sideToMove());
        assertEquals(-Position.ROOK, pos.pieceAt(0)); // a9
        assertEquals(Position.KING, pos.pieceAt(85)); // e0
        assertEquals(Position.START_FEN, new Position(Position.START_FEN).toFen());
    }

    @Test
    public void bookMoveAndEveryBookAsset() throws Exception {
        Position.loadBook(new ByteArrayInputStream((Position.START_FEN + " h0g2\n").getBytes(StandardCharsets.UTF_8)));
        assertEquals(Position.parseMove("h0g2"), new Position(Position.START_FEN).bookMove());
        Position after = new Position(Position.START_FEN);
        after.makeMove(Position.parseMove("h0g2"));
        assertEquals(0, after.bookMove());
        for (String name : new String[]{"book.dat", "book2.dat", "book3.dat", "book4.dat"}) {
            File file = new File("src/main/assets", name);
            Position.loadBook(Files.newInputStream(file.toPath()));
            assertTrue(name, new Position(Position.START_FEN).bookMove() != 0);
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int space = line.lastIndexOf(' ');
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    assertTrue(name + ": " + line, new Position(line.substring(0, space))
                            .isLegal(Position.parseMove(line.substring(space + 1))));
                }
            }
        }
    }

    @Test
    public void searchPlaysLegalAndSensibleMoves() {
        // black takes the free chariot
        assertEquals("e5a5", Position.moveToString(new Position("3k5/9/9/9/R3r4/9/9/9/9/5K3 b").searchMove(0)));
        // red wins at once: black is left without a legal move
        Position win = new Position("4k4/R8/1R7/9/9/9/9/9/9/3K5 w");
        win.makeMove(win.searchMove(0));
        assertTrue(win.legalMoves().isEmpty());
        // the highest level answers a check with a legal move within its time
        Position check = new Position("3k5/9/9/9/R3r4/9/9/9/9/4K4 w");
        assertTrue(check.legalMoves().contains(check.searchMove(3)));
    }
}
