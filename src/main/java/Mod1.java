/*
 * Builds the main window of the magnetic-field module from absolutely positioned panels that all
 * share one Mod1State, then acts as the single listener for their mouse, button, slider, text and
 * checkbox events. The state's currentAction code selects what a click on the plot does: 2 places
 * a line source, 3 selects one, 4 removes one, 5 drags one and 6 reads the field at the cursor.
 * Mouse handlers write points into the state and then ask the plot panel to update and redraw. The
 * instructions panel and the plot panel occupy the same rectangle, and their two buttons swap
 * which of the two is visible.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 *  Module 5.2: Magnetic Fields due to Line Sources
 */

public class Mod1 extends Frame
        implements AdjustmentListener, ItemListener, ActionListener,
                   MouseListener, MouseMotionListener, WindowListener {
	private static final long serialVersionUID = 352378L;
    TitlePanel titlePanel;
    Instructions instructions;
    Mod1Input inputPanel;
    Mod1State state;
    Mod1Plot plotPanel;
    Font ttfFont;
    Font phiFont;
    Font italicFont;

    /**
     * Because this is a constant true, the state's fonts are always replaced by 12-point logical
     * fonts before any panel is built.
     */
    private static final boolean useOldFonts = true;

    public Mod1 () {
    	this.setLayout(null);

        // The OS flags are handed to TheFonts before the state and panels are created.
        String os = System.getProperty("os.name").toLowerCase();
        boolean macOS = os.startsWith("mac os x");
        boolean pcOS = os.startsWith("windows");
        TheFonts.setMAC_OS_X(macOS);
        TheFonts.setPC_OS(pcOS);
        state = new Mod1State();
        if (useOldFonts) {
            state.ttfFont = new Font("SanSerif",Font.PLAIN, 12);
            state.sanSerifFont = new Font("SanSerif",Font.PLAIN, 12);
            state.serifFont = new Font("Serif",Font.PLAIN, 12);
            state.symbolFont = new Font("Symbol",Font.PLAIN, 12);
            state.italicFont = new Font("Serif",Font.ITALIC,12);

        }
        TheFonts.setOldFonts();
        // The frame-wide offsets that every setBounds call below adds to. The 24 in the vertical
        // offset is added on top of the 10 used for the horizontal one.
        int a = 10, b = 24+10;
        instructions = new Instructions(state);
        // These bounds are identical to plotPanel's below, so the two panels overlap exactly. Only
        // the visibility toggling in actionPerformed decides which one is seen.
        instructions.setBounds(a+346, b+78, 635, 581);
        // This panel is hidden and is never shown. Its button is used only as the target of the
        // focus request at the end of the constructor.
        Panel junkPanel = new Panel();
        Button junkButton = new Button();
        junkPanel.add(junkButton);
        junkPanel.setVisible(false);
        titlePanel = new TitlePanel("Module 5.2", "Magnetic Fields due to Line Sources");
        titlePanel.setBounds(a + 10, b + 10, 326, 60);
        Panel tp = new Panel();
        tp.setBackground(Color.gray.brighter());
        tp.setBounds(a + 344, b + 11, 637, 58);
        inputPanel = new Mod1Input(state);
        inputPanel.setBounds(a+14, b+79, 320, 579);
        plotPanel = new Mod1Plot(state);
        plotPanel.setBounds(a + 346, b + 78, 635, 581);
        plotPanel.setVisible(true);
        Panel plotBorder = new Panel();
        plotBorder.setBackground(Color.black);
        plotBorder.setBounds(a+345, b+77, 637, 583);
        Panel inputBackground = new Panel();
        inputBackground.setBackground(Color.white);
        inputBackground.setBounds(a+13, b+78, 322, 581);
        Panel inputBorder = new Panel();
        inputBorder.setBackground(Color.black);
        inputBorder.setBounds(a+12, b+77, 324, 583);
        Panel cyan = new Panel();
		cyan.setBackground(Color.cyan);
		cyan.setBounds(a + 3, b + 3, 985, 663);
		Panel black = new Panel();
		black.setBackground(Color.black);
		black.setBounds(a, b, 991, 669);
		
        // Add order is paint order in reverse, because AWT draws earlier children on top. The
        // content panels therefore come first, then the white and black backing panels, and the
        // cyan and black frame panels go last so they sit behind everything.
        this.add(junkPanel);
        this.add(tp);
        this.add(titlePanel);
        this.add(inputPanel);
        this.add(instructions);
        this.add(plotPanel);
        this.add(inputBackground);
        this.add(inputBorder);
        this.add(plotBorder);
        // Runs after both panels have been added and given bounds. The cyan and black frame panels
        // are added only after this.
        inputPanel.initialize();
        plotPanel.initialPlot();
        this.add(cyan);
        this.add(black);
        this.addWindowListener(this);

        // set up listeners
        inputPanel.reset.addActionListener(this);
        inputPanel.ch2.addItemListener(this);
        inputPanel.ch3.addItemListener(this);
        inputPanel.ch4.addItemListener(this);
        inputPanel.ch5.addItemListener(this);
        inputPanel.ch6.addItemListener(this);
        inputPanel.sliderc.addAdjustmentListener(this);
        inputPanel.textc.addActionListener(this);
        // Mouse events are taken only from the plot panel, so every point stored in the state is
        // in plot-panel coordinates.
        plotPanel.addMouseListener(this);
        plotPanel.addMouseMotionListener(this);
        plotPanel.small.addActionListener(this);
        // Close button next to Instructions
        instructions.closeIt.addActionListener(this);
        
        junkButton.requestFocus();

    }

    /**
     * Paints onto the frame itself, beneath the child panels. The white area is 626 by 585 pixels,
     * from 325 + 300 + 1 and 579 + 5 + 1. The magenta strip is 492 by 50 pixels with its top-left
     * corner at (13, 495).
     */
    public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		
		g.setColor(Color.white);
		g.fillRect(0, 0, 325 + 300 + 1, 579 + 5 + 1);
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g.setColor(Color.magenta);
		g.fillRect(10 + 3, 450 + 40 + 5, 492, 50);
    }

    /**
     * The window is 1011 by 721 pixels, which leaves room around the 991 by 669 black frame panel
     * that starts at (10, 34).
     */
    public static void main(String[] args) {
        Mod1 f = new Mod1();
        f.setSize(991 + 20, 680 + 41);
        f.setVisible(true);
        f.setLayout(null);
    }

    /**
     * These three lifecycle methods are empty and main does not call them.
     */
    public void start() {
    }
    public void stop() {
    }
    public void destroy() {
    }

    public void mouseDragged(MouseEvent e) {
        mouseDragging(e);
    }

    public void mouseMoved(MouseEvent e) {
        mouseMoving(e);
    }

    public void mouseClicked(MouseEvent e) {
        // everything is done on mouse Pressed
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        mActionDone(e);
    }

    /**
     * Finishes a drag by moving from the last recorded point to the release point. If the mouse
     * did not move after the last drag event, both points are the same.
     */
    public void mouseReleased(MouseEvent e) {
        // action 5: moving a line source
        if (state.currentAction == 5) {
            state.moveToPoint = e.getPoint();
            plotPanel.moveCharge();
            plotPanel.drawPlot();
        }
    }

    private void mouseDragging(MouseEvent e) {

        // action 5: moving a line source; it follows the cursor while dragged
        if (state.currentAction == 5) {
            state.moveToPoint = e.getPoint();
            plotPanel.moveCharge();
            // Advances the start point for the next step. Without this line every drag would move
            // from the original press point.
            state.moveFromPoint = state.moveToPoint;
            plotPanel.drawPlot();
        }
    }

    private void mouseMoving(MouseEvent e) {

        // action 6: showing the field at the cursor
        if (state.currentAction == 6 ) {
            // Calculate the B Field at the current cursor location
            plotPanel.getBFieldAtCursor(e.getPoint());
            inputPanel.showBFieldAtCursor();

        }
    }

    /**
     * Runs on mouse press, not click. A currentAction with no matching case does nothing.
     */
    private void mActionDone(MouseEvent e) {
        switch (state.currentAction) {
            case 2:
                // place a new line source
            	plotPanel.placeCharge(e.getPoint());
            	plotPanel.drawPlot();
            	break;
            case 5:
                // When mouse pressed, we want to store the selected point
                // in state.moveFromPoint. This is where the line source will
                // be moved from.
                state.moveFromPoint = e.getPoint();
                break;
            case 6:
                plotPanel.getBFieldAtCursor(e.getPoint());
                inputPanel.showBFieldAtCursor();

                break;
            case 3:
                // select a line source
                state.highlightedPoint = new Point(e.getPoint());
                break;
            case 4:
                // remove a line source
                plotPanel.removeCharge(e.getPoint());
                plotPanel.drawPlot();
                break;
        }
    }

    public void windowClosing(WindowEvent we) {
        dispose();
        System.exit(0);
    }
    public void windowOpened(WindowEvent we) {
    }
    public void windowIconified(WindowEvent we) {
    }
    public void windowClosed(WindowEvent we) {
    }
    public void windowDeiconified(WindowEvent we) {
    }
    public void windowActivated(WindowEvent we) {
    }
    public void windowDeactivated(WindowEvent we) {
    }

    public void actionPerformed(ActionEvent e) {
        // Each source matches at most one branch. The instructions' CLOSE button and the plot's
        // small button are exact opposites: each hides one of the two overlapping panels and shows
        // the other.
        if (e.getSource() == instructions.closeIt) {
            instructions.setVisible(false);
            plotPanel.setVisible(true);
        } else if (e.getSource() == plotPanel.small) {
            instructions.setVisible(true);
            plotPanel.setVisible(false);
        } else if (e.getSource()  == inputPanel.reset) {
            // Get to initial status
            state.currentAction = 2;
            inputPanel.reset();
            plotPanel.reset();
            plotPanel.drawPlot();
        } else if (e.getSource()  == inputPanel.textc) {
            inputPanel.readTextUpdateSlider();
            // If charge highlighted, change it too
            if (state.currentAction == 3 && state.highlightedPoint != null) {
                // Text entry changes a source only in select mode with a point already chosen.
                // Otherwise the text just updates the slider. A copy of the point is passed, so
                // the state's own Point object is not handed over.
                plotPanel.changeCharge(new Point(state.highlightedPoint));
                plotPanel.drawPlot();
            }
        }
    }

    public void adjustmentValueChanged(AdjustmentEvent e)  {
        // Ignore events while the slider is still being adjusted
        if (e.paramString().indexOf("isAdjusting=true") != -1) {
            return;
        }
        // If scroll Q, change Q of the highlighted line source
        if ((e.getSource() == inputPanel.sliderc)
            && (state.currentAction == 3)
            && (state.highlightedPoint != null)) {
            plotPanel.changeCharge(new Point(state.highlightedPoint));
            plotPanel.drawPlot();
        }
    }

    /**
     * Any checkbox change first clears the field readout.
     */
    public void itemStateChanged(ItemEvent e) {
        inputPanel.clearShowBFieldStuff();

        // Every mode except select (ch3) drops the current highlight. Switching to select keeps a
        // highlight left over from an earlier selection.
        if (e.getSource() == inputPanel.ch2) {
            state.highlightedPoint = null;
            state.currentAction = 2;
        } else if (e.getSource() == inputPanel.ch3) {
            state.currentAction = 3;
        } else if (e.getSource() == inputPanel.ch4) {
            state.highlightedPoint = null;
            state.currentAction = 4;
        } else if (e.getSource() == inputPanel.ch5) {
            state.highlightedPoint = null;
            state.currentAction = 5;
        } else if (e.getSource() == inputPanel.ch6) {
            state.highlightedPoint = null;
            state.currentAction = 6;			
        } 
    }
}
