/*
 * Exercises a Mod1 window by calling its listener methods directly with synthetic events rather
 * than real input. Each test starts from a fresh Mod1 and its shared state, and disposes every
 * frame afterward. The helpers build events on the plot panel, the checkboxes, the text field and
 * the slider. Pixel positions in the tests follow the plot mapping, so pixel (350, 235) is the
 * point (1 m, 1 m).
 */
import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 *  The jobs of the window, driven through Mod1's own handlers. On the plot the origin is at
 *  pixel (300, 285) and a metre is 50 pixels, y up.
 */
public class Mod1Test {
    Mod1 m;
    Mod1State state;
    Mod1Input input;

    @Before
    public void open() {
        m = new Mod1();
        state = m.state;
        input = m.inputPanel;
    }

    @After
    public void close() {
        // Every frame is disposed, including any window opened by main.
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    private MouseEvent mouse(int id, int x, int y) {
        // The arguments are source, id, time 0, no modifiers, x, y, click count 1 and no popup.
        return new MouseEvent(m.plotPanel, id, 0, 0, x, y, 1, false);
    }

    private void press(int x, int y) {
        m.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, x, y));
    }

    private void choose(Checkbox c) {
        // The checkbox state is set before the event so the group shows the choice the handler
        // acts on.
        c.setState(true);
        m.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
    }

    private void type(String text) {
        input.textc.setText(text);
        // The text goes into the field first, because the handler reads the field and not the
        // event's command string.
        m.actionPerformed(new ActionEvent(input.textc, ActionEvent.ACTION_PERFORMED, text));
    }

    private void slide(int value) {
        input.sliderc.setValue(value);
        // setValue alone notifies no listener, so the event is dispatched to reach
        // adjustmentValueChanged.
        input.sliderc.dispatchEvent(new AdjustmentEvent(input.sliderc,
            AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
    }

    private void click(Object button) {
        m.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
    }

    @Test
    public void mainOpensTheWindowWithInstructionsOverThePlot() {
        // The frame made in open() is disposed first, so the only showing frame is the one main
        // opens.
        close();
        Mod1.main(new String[0]);
        Mod1 f = null;
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing()) {
                f = (Mod1) frame;
            }
        }
        assertEquals(1011, f.getWidth());
        assertEquals(721, f.getHeight());
        assertTrue(f.titlePanel.isShowing() && f.inputPanel.isShowing() && f.instructions.isShowing());
        // A lower z-order index is painted on top, which puts the instructions over the plot.
        assertTrue(f.getComponentZOrder(f.instructions) < f.getComponentZOrder(f.plotPanel));
    }

    @Test
    public void plotButtonOpensInstructionsAndCloseGoesBack() {
        BufferedImage page = new BufferedImage(635, 581, BufferedImage.TYPE_INT_RGB);
        m.instructions.drawCanvas(page.getGraphics());
        click(m.plotPanel.small);
        assertTrue(m.instructions.isVisible());
        assertFalse(m.plotPanel.isVisible());
        click(m.instructions.closeIt);
        assertFalse(m.instructions.isVisible());
        assertTrue(m.plotPanel.isVisible());
    }

    private BufferedImage drawn(String s, Font font, boolean marked) {
        BufferedImage im = new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        g.setFont(font);
        if (marked) {
            STR.displayString(s, g, 5, 30);
            // Each marked string ends on *end-bold* or has no marker, so the original font must be
            // restored.
            assertEquals(font, g.getFont());
        } else {
            g.drawString(s, 5, 30);
        }
        return im;
    }

    private void assertDrawnAlike(BufferedImage a, BufferedImage b, boolean same) {
        assertEquals(same, java.util.Arrays.equals(a.getRGB(0, 0, 80, 40, null, 0, 80),
            b.getRGB(0, 0, 80, 40, null, 0, 80)));
    }

    @Test
    public void markedTextIsBoldAndMarkersAreNotDrawn() {
        Font plain = new Font("Serif", Font.PLAIN, 24);
        Font bold = plain.deriveFont(Font.BOLD);
        // Drawing with markers must match plain bold drawing, and without markers it must not. An
        // empty bold part draws nothing.
        assertDrawnAlike(drawn("*bold*B*end-bold*", plain, true), drawn("B", bold, false), true);
        assertDrawnAlike(drawn("B", plain, true), drawn("B", bold, false), false);
        assertDrawnAlike(drawn("x*bold**end-bold*", plain, true), drawn("x", plain, false), true);
    }

    @Test
    public void eachChoiceSetsItsModeClearsTheReadoutAndOnlySelectKeepsTheSelection() {
        Checkbox[] choices = {input.ch2, input.ch3, input.ch4, input.ch5, input.ch6};
        for (int i = 0; i < choices.length; i++) {
            // The highlight and readout are set again before each choice, so that each choice is
            // seen clearing or keeping them.
            state.highlightedPoint = new Point(300, 285);
            input.magnitude.setText("|B| = 1");
            choose(choices[i]);
            assertEquals(i + 2, state.currentAction);
            assertEquals(choices[i] == input.ch3, state.highlightedPoint != null);
            assertEquals("", input.magnitude.getText());
        }
    }

    @Test
    public void sliderAndTextStayInStepAndStopAtTheRange() {
        slide(25);
        assertEquals("2.5", input.textc.getText());
        assertEquals(2.5, state.current, 0);
        type("-3.5");
        assertEquals(-35, input.sliderc.getValue());
        assertEquals(-3.5, state.current, 0);
        // "1e9" is clamped to 10.0 A; "-99" gives -990, clamped to -100, which is -10.0 A.
        type("1e9");
        assertEquals("10.0", input.textc.getText());
        type("-99");
        assertEquals(-10.0, state.current, 0);
    }

    @Test
    public void textThatIsNoNumberGetsTheSlidersValueBack() {
        // 2.0 A is set first, so each unreadable text can be seen restoring it. "NaN" parses but
        // is skipped.
        type("2");
        for (String text : new String[] {"abc", "", "NaN"}) {
            type(text);
            assertEquals("2.0", input.textc.getText());
            assertEquals(2.0, state.current, 0);
        }
    }

    @Test
    public void pressPlacesASourceWithTheSetCurrent() {
        type("-2");
        // Pixel (350, 235) is x = (350-300)/50 = 1 and y = (285-235)/50 = 1.
        press(350, 235);
        assertEquals(1, state.sources.size());
        assertArrayEquals(new double[] {1, 1, -2}, state.sources.get(0), 1e-9);
    }

    @Test
    public void selectedSourceTakesTheSliderAndTypedCurrent() {
        press(350, 285);
        // The two sources sit at (1, 0) and (-2, 0), each with the default 1 A.
        press(200, 285);
        choose(input.ch3);
        // A press with no source within 8 pixels selects nothing, so typing 3 changes neither
        // source.
        press(500, 100);
        type("3");
        // (353, 288) is about 4.2 pixels from (350, 285), within reach, so the first source is
        // selected.
        press(353, 288);
        type("4");
        assertEquals(4, state.sources.get(0)[2], 0);
        assertEquals(1, state.sources.get(1)[2], 0);
        slide(-20);
        assertEquals(-2, state.sources.get(0)[2], 0);
        assertEquals(1, state.sources.get(1)[2], 0);
    }

    @Test
    public void pressRemovesTheSourceUnderItAndNothingElse() {
        press(350, 285);
        press(200, 285);
        choose(input.ch4);
        // With nothing in reach the search gives null and the list keeps both sources.
        press(500, 100);
        assertEquals(2, state.sources.size());
        press(353, 288);
        assertEquals(1, state.sources.size());
        assertEquals(-2, state.sources.get(0)[0], 0);
    }

    @Test
    public void draggedSourceFollowsTheCursor() {
        press(350, 285);
        choose(input.ch5);
        // A drag that starts away from every source moves nothing.
        press(100, 100);
        m.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 200, 200));
        m.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, 200, 200));
        press(352, 285);
        m.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 400, 300));
        m.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 420, 335));
        m.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, 450, 335));
        // Only the press-to-release offset counts: 98 px right gives x = 1 + 1.96 = 2.96, and 50
        // px down gives y = -1.
        assertArrayEquals(new double[] {2.96, -1, 1}, state.sources.get(0), 1e-9);
    }

    @Test
    public void fieldAtTheCursorCirclesEachSourceByTheRightHandRule() {
        press(300, 285);
        choose(input.ch6);
        m.mouseMoved(mouse(MouseEvent.MOUSE_MOVED, 350, 235));
        assertEquals(1, state.cursorY, 0);
        // A 1 A source at the origin, seen from (1, 1) with r² = 2, gives B = 0.2·(-1, 1)/2 =
        // (-0.1, 0.1): magnitude 0.2/√2 at 135°.
        assertEquals(0.2 / Math.sqrt(2), state.bMagnitude, 1e-12);
        assertEquals(135, state.bDirection, 1e-9);
        assertEquals("|B| = 0.1414 \u00b5T", input.magnitude.getText());

        click(input.reset);
        press(250, 285);
        type("-1");
        press(350, 285);
        choose(input.ch6);
        press(300, 285);
        // At the origin, +1 A at (-1, 0) and -1 A at (1, 0) each add 0.2 along +y, 0.4 in all.
        assertEquals(0.4, state.bMagnitude, 1e-12);
        assertEquals(90, state.bDirection, 1e-9);
        press(200, 285);
        // At (-2, 0) the near source gives -0.2 and the far one +0.2·3/9, a net 0.2 - 0.2/3
        // pointing along -y.
        assertEquals(0.2 - 0.2/3, state.bMagnitude, 1e-12);
        assertEquals(-90, state.bDirection, 1e-9);
    }

    private boolean white(int x, int y) {
        return m.plotPanel.im.getRGB(x, y) == Color.white.getRGB();
    }

    @Test
    public void plotShowsTheArrowsAndEachSourceWithItsDirection() {
        // Pixel (400, 185) is the grid point (2, 2), and an empty plane draws no arrow there.
        assertTrue(white(400, 185));
        press(310, 275);
        type("-1");
        press(160, 125);
        assertFalse(white(400, 185));
        assertFalse(white(310, 275));
        // (314, 279) lies inside the white disc of the +1 A source at (0.2, 0.2) but outside its
        // red dot. (164, 129) lies on the blue cross of the -1 A source.
        assertTrue(white(314, 279));
        assertFalse(white(164, 129));
    }

    @Test
    public void resetGoesBackToTheInitialStatus() {
        press(350, 285);
        choose(input.ch3);
        press(350, 285);
        type("5");
        click(input.reset);
        assertEquals(2, state.currentAction);
        assertTrue(input.ch2.getState());
        assertTrue(state.sources.isEmpty());
        assertNull(state.highlightedPoint);
        // Reset returns the slider to 10, which is 1.0 A.
        assertEquals("1.0", input.textc.getText());
        assertEquals(1.0, state.current, 0);

        choose(input.ch6);
        m.mouseMoved(mouse(MouseEvent.MOUSE_MOVED, 350, 285));
        click(input.reset);
        // The readout filled by moving the mouse in show-B mode must be emptied by reset.
        assertEquals("", input.magnitude.getText());
    }
}
