/*
 * Builds the input panel's controls at fixed pixel positions and keeps the current in three places
 * in step: state.current, the slider and the text field. The slider holds tenths of an ampere.
 * Every change, whether from the slider or from typed text, ends in currentFromSlider, which
 * writes state.current and rewrites the text. The constructor creates no controls, so initialize
 * must run before reset or any other method. The readout labels only format the cursor fields of
 * state that Mod1Plot.getBFieldAtCursor fills in.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 *  The input panel: the action, the current of the line sources, the B readout and reset
 */
public class Mod1Input extends Panel implements AdjustmentListener {
    // the slider counts tenths of an ampere, from -10 A to 10 A
    private static final int startCurrent = 10;
    Mod1State state;
    CheckboxGroup group;
    Checkbox ch2, ch3, ch4, ch5, ch6;
    Scrollbar sliderc;
    TextField textc;
    Button reset;
    Label position, magnitude, direction;

    public Mod1Input(Mod1State state) {
        this.state = state;
        // With no layout manager, the bounds that place sets are the only positions the controls
        // get.
        setLayout(null);
        setBackground(Color.white);
    }

    public void initialize() {
        // Both fonts derive from state.ttfFont, so that font must be set before initialize runs.
        Font font = state.ttfFont.deriveFont(14.f);
        Font bold = state.ttfFont.deriveFont(Font.BOLD, 15.f);
        place(new Label("Action"), bold, 10, 10, 300);
        group = new CheckboxGroup();
        ch2 = new Checkbox("Place a line source", group, true);
        ch3 = new Checkbox("Select a line source", group, false);
        ch4 = new Checkbox("Remove a line source", group, false);
        ch5 = new Checkbox("Move a line source", group, false);
        ch6 = new Checkbox("Show B at the cursor", group, false);
        Checkbox[] choices = {ch2, ch3, ch4, ch5, ch6};
        for (int i = 0; i < choices.length; i++) {
            // The rows sit 25 pixels apart from y = 35, one for each control's 25-pixel height:
            // 35, 60, 85, 110 and 135.
            place(choices[i], font, 20, 35 + 25*i, 280);
        }
        place(new Label("Current I (A): + along +z, - along -z"), bold, 10, 175, 300);
        // The arguments are value, visible amount 1, minimum -100 and maximum 101. The largest
        // value the slider reaches is the maximum less the visible amount, 100, so the range is
        // -10 A to 10 A.
        sliderc = new Scrollbar(Scrollbar.HORIZONTAL, startCurrent, 1, -100, 101);
        place(sliderc, font, 10, 205, 220);
        sliderc.addAdjustmentListener(this);
        textc = new TextField();
        place(textc, font, 240, 205, 70);
        place(new Label("Type a value and press Enter"), font, 10, 235, 300);
        place(new Label("B at the cursor"), bold, 10, 275, 300);
        position = new Label();
        magnitude = new Label();
        direction = new Label();
        place(position, font, 20, 300, 290);
        place(magnitude, font, 20, 325, 290);
        place(direction, font, 20, 350, 290);
        reset = new Button("RESET");
        reset.setBackground(new Color(240,240,255));
        place(reset, bold, 110, 520, 100);
        reset();
    }

    private void place(Component c, Font font, int x, int y, int width) {
        c.setFont(font);
        c.setBounds(x, y, width, 25);
        add(c);
    }

    /**
     * The slider's value becomes the current, in state and in the text field.
     */
    private void currentFromSlider() {
        // For example, a slider value of 25 gives 2.5 A and -35 gives -3.5 A.
        state.current = sliderc.getValue() / 10.0;
        textc.setText(String.valueOf(state.current));
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        currentFromSlider();
    }

    /**
     * The typed value goes into the slider, which stops it at the ends of its range; text that
     * is no number gets the slider's value back.
     */
    public void readTextUpdateSlider() {
        try {
            // An empty or non-numeric text throws and is ignored. "NaN" parses without error, so
            // it needs the check below.
            float typed = Float.parseFloat(textc.getText().trim());
            if (!Float.isNaN(typed)) {
                // Out-of-range values are clamped by setValue. For example, "1e9" rounds to a huge
                // int and the slider stops at 100, which gives 10.0 A.
                sliderc.setValue(Math.round(typed * 10));
            }
        } catch (NumberFormatException e) {
        }
        // This runs whether or not the text parsed, so bad text is overwritten by the slider's
        // current value.
        currentFromSlider();
    }

    public void showBFieldAtCursor() {
        position.setText(String.format("x = %.2f m,  y = %.2f m", state.cursorX, state.cursorY));
        magnitude.setText(String.format("|B| = %.4f \u00b5T", state.bMagnitude));
        direction.setText(String.format("direction: %.1f\u00b0 from +x", state.bDirection));
    }

    public void clearShowBFieldStuff() {
        position.setText("");
        magnitude.setText("");
        direction.setText("");
    }

    public void reset() {
        group.setSelectedCheckbox(ch2);
        // Setting the value in code sends no adjustment event, so the current has to be pulled
        // from the slider explicitly. Without that call, state.current would keep its old value.
        sliderc.setValue(startCurrent);
        currentFromSlider();
        clearShowBFieldStuff();
    }
}
