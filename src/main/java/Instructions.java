/*
 * Shows the instructions page for the line-source field module as a null-layout panel that paints
 * its whole content into an offscreen image, then copies that image to the screen. The first paint
 * creates the buffer at the panel's current size; every later paint redraws the same content into
 * it. All text fonts are derived from the shared state's ttfFont, so that font must be set before
 * the panel first paints. The public CLOSE button is exposed so the owning frame can attach a
 * listener and hide the panel.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.TextField;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 *  The Instructions container
 */
public class Instructions extends Panel {
    /**
     * Used by the constructor as the panel's background colour.
     */
    private static final Color bgcolor = Color.white;  // background color
    public TextField epsilon;
    private Paint paint;
    private Image im;
    private Graphics buf;
    private BufferedImage figure;
    Mod1State state;  // holds the calculated fields, to be drawn
    public Button closeIt;

    public Instructions(Mod1State state) {
        this.state = state;
        // With no layout manager, the button and its two frame panels keep exactly the bounds set
        // below.
        setLayout(null);
        setBackground(bgcolor);

        // add close button
        closeIt = new Button("CLOSE");
        // The button is added before its two frame panels. AWT paints components added earlier on
        // top, so the button covers both.
        closeIt.setBackground(new Color(240,240,255));
        add(closeIt);
        int x = 410, y = 440;
        int width = 70, height = 27;
        closeIt.setBounds(x, y, width, height);
        {
        	// This panel is 1 pixel larger on every side than the button and the next one is 2
        	// pixels larger. Stacked behind the button they show as a 1-pixel light grey ring
        	// inside a 1-pixel black ring. For example, the button spans x 410 to 480 and the
        	// black panel spans 408 to 482.
        	Panel p = new Panel();
        	p.setBackground(Color.lightGray);
        	add(p);
        	p.setBounds(x-1, y-1, width+2, height+2);
        }
        {
        	Panel p = new Panel();
        	p.setBackground(Color.black);
        	add(p);
        	p.setBounds(x-2, y-2, width+4, height+4);
        }
    }

    /**
     * The buffer is created lazily because the panel has no real size until it has been laid out.
     * Its size is fixed on that first call, so a later resize keeps the old image size.
     */
    public void paint(Graphics g) {
        if (im==null) {
            im = createImage(getSize().width, getSize().height);
            buf = im.getGraphics();
            drawCanvas(buf);
        } else {
            drawCanvas(buf);
        }
        g.drawImage(im,0,0,null);
    }

    /**
     * Calls paint directly, skipping the default clear of the background. Each frame is instead
     * drawn whole into the buffer and copied in one step.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void clear() {
        getGraphics().clearRect(0, 0, getSize().width, getSize().height);
        repaint();
    }

    /**
     * Draws the full page into g: a title, a red "Input" heading with four lines, a red "Displayed
     * Information" heading with two lines, the figure image at (10, 260) and the credit line at
     * the bottom.
     */
    public void drawCanvas(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g.clearRect(0, 0, getSize().width-1, getSize().height-1);
        g.setColor(Color.black);
        g.setFont(state.ttfFont.deriveFont(Font.BOLD, 16.f));
        try {
        	figure = ImageIO.read(this.getClass().getResource("mod5.1302.gif"));
		} catch (IOException e) {
			e.printStackTrace();
		}
        g.drawString("Instructions", 10, 15);
        g.setColor(Color.red);
        g.setFont(state.ttfFont.deriveFont(Font.BOLD, 15.f));
        g.drawString("Input", 15, 50);
		g.setColor(Color.black);
		g.setFont(state.ttfFont.deriveFont(14.f));
        // The row pitch for body text, so the four Input lines sit at y = 70, 90, 110 and 130.
        int f = 20;
        // Lines that contain the *bold*...*end-bold* markup go through STR.displayString. Plain
        // lines use drawString directly.
        STR.displayString(
            "• Place line sources carrying currents flowing in the positive ", g,
            15, 70);
        STR.displayString(
            "  or negative *bold*z*end-bold*-direction in the display plane (x-y plane)", g, 15, 70 + f);
        g.drawString(
            "• You can select line sources on the canvas, move them to ", 15, 70 + 2*f);
        g.drawString(
            "  different locations, and change their values", 15, 70 + 3*f);
		g.setColor(Color.red);
		g.setFont(state.ttfFont.deriveFont(Font.BOLD, 15.f));
        // Leaves a 40-pixel gap after the last Input row: 70 + 80 + 40 = 190. The two body lines
        // under this heading then land at 210 and 230.
        int ypos = 70+4*f+40;

        g.drawString("Displayed Information", 15, ypos);
		g.setColor(Color.black);
		g.setFont(state.ttfFont.deriveFont(14.f));
        ypos += 20;
        STR.displayString(
           "• Spatial pattern of the magnetic flux *bold*B*end-bold*(x,y) ", g, 15, ypos);
        STR.displayString(
            "• Magnitude and direction of *bold*B*end-bold*(x,y) at cursor location (x,y)"
            , g, 15, ypos+f);
        // If the image read above failed, figure keeps whatever value it had before this call.
        g.drawImage(figure,10,260, this);
        drawCopyRight(g);
    }


    /**
     * Places the credit text 20 pixels above the bottom edge: the baseline is at (height - 60) +
     * 40. For a height of 581, that puts the baseline at y = 561.
     */
    public void drawCopyRight(Graphics g) {
        int f = 20;
        int ypos = getSize().height - 60;
        int xlft = 0;
        g.setColor(Color.black);
        g.setFont(state.ttfFont.deriveFont(14.f));
        FontMetrics fm = g.getFontMetrics();
        g.drawString("Applet Design: Alex Morgan and Sam Taylor", xlft, ypos+f+f);
        // draw line under Design
        int slen = fm.stringWidth("Applet Design: Alex Morgan and Sam Taylor");
        // The padded width is then extended by a further 10 when drawn. The horizontal line
        // therefore runs 20 pixels past the text's measured width.
        slen = slen+10;
        g.drawLine(xlft, ypos+f+5,xlft+slen+10, ypos+f+5);
        // Drops from the right end of the upper line down to the text baseline, forming a bracket
        // above and to the right of the credit text.
        g.drawLine(xlft+slen+10, ypos+f+5, xlft+slen+10, ypos+f+2*f);
    }
}
