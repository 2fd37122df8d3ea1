/*
 * Paints a white panel with the module string in bold black 18-point type and, below it, the title
 * in 15-point dark blue. Both strings are fixed when the panel is constructed.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;

/**
 *  The title panel: the module number above its title
 */
public class TitlePanel extends Panel {
    private String module;
    private String title;

    public TitlePanel(String module, String title) {
        this.module = module;
        this.title = title;
        setBackground(Color.white);
    }

    public void paint(Graphics g) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.black);
        g.setFont(new Font("SanSerif", Font.BOLD, 18));
        // The y coordinates are text baselines, 24 px apart, so the two lines do not overlap.
        g.drawString(module, 10, 24);
        g.setColor(Color.blue.darker());
        g.setFont(new Font("SanSerif", Font.BOLD, 15));
        g.drawString(title, 10, 48);
    }
}
