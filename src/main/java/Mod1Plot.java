import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 *  The plot panel: the x-y plane with the line sources and the pattern of B(x,y)
 */
public class Mod1Plot extends Panel {
    // The plane spans -5 m to 5 m both ways, 50 pixels a metre, with the origin at pixel (x0, y0).
    private static final int x0 = 300, y0 = 285, scale = 50, range = 5;
    // mu0 / (2 pi) in micro-tesla metres per ampere
    private static final double mu0Over2Pi = 0.2;
    // a press this many pixels from a source's centre reaches it
    private static final double reach = 8;
    Mod1State state;
    Button small;
    BufferedImage im;

    public Mod1Plot(Mod1State state) {
        this.state = state;
        setLayout(null);
        setBackground(Color.white);
        small = new Button("Instructions");
        small.setBackground(new Color(240,240,255));
        small.setBounds(525, 5, 100, 25);
        add(small);
    }

    double toX(int px) {
        return (px - x0) / (double) scale;
    }

    double toY(int py) {
        return (y0 - py) / (double) scale;
    }

    int toPx(double x) {
        return (int) Math.round(x0 + x*scale);
    }

    int toPy(double y) {
        return (int) Math.round(y0 - y*scale);
    }

    /**
     * B in micro-tesla at (x, y): each source adds mu0 I / (2 pi r), circling it by the
     * right-hand rule. A point on a source gets nothing from that source.
     */
    double[] bField(double x, double y) {
        double bx = 0, by = 0;
        for (double[] s : state.sources) {
            double dx = x - s[0], dy = y - s[1], r2 = dx*dx + dy*dy;
            if (r2 > 0) {
                bx -= mu0Over2Pi * s[2] * dy / r2;
                by += mu0Over2Pi * s[2] * dx / r2;
            }
        }
        return new double[] {bx, by};
    }

    /**
     * The source nearest to the point, within reach of it, or null.
     */
    private double[] sourceAt(Point p) {
        double[] found = null;
        double nearest = reach;
        for (double[] s : state.sources) {
            double d = p.distance(toPx(s[0]), toPy(s[1]));
            if (d <= nearest) {
                nearest = d;
                found = s;
            }
        }
        return found;
    }

    public void placeCharge(Point p) {
        state.sources.add(new double[] {toX(p.x), toY(p.y), state.current});
    }

    public void removeCharge(Point p) {
        state.sources.remove(sourceAt(p));
    }

    public void moveCharge() {
        double[] s = sourceAt(state.moveFromPoint);
        if (s != null) {
            s[0] += (state.moveToPoint.x - state.moveFromPoint.x) / (double) scale;
            s[1] -= (state.moveToPoint.y - state.moveFromPoint.y) / (double) scale;
        }
    }

    public void changeCharge(Point p) {
        double[] s = sourceAt(p);
        if (s != null) {
            s[2] = state.current;
        }
    }

    public void getBFieldAtCursor(Point p) {
        state.cursorX = toX(p.x);
        state.cursorY = toY(p.y);
        double[] b = bField(state.cursorX, state.cursorY);
        state.bMagnitude = Math.hypot(b[0], b[1]);
        state.bDirection = Math.toDegrees(Math.atan2(b[1], b[0]));
    }

    public void reset() {
        state.sources.clear();
        state.highlightedPoint = null;
    }

    public void initialPlot() {
        im = new BufferedImage(getSize().width, getSize().height, BufferedImage.TYPE_INT_RGB);
        drawPlot();
    }

    /**
     * Draws the plane, the arrows of B on a grid every half metre, and the sources into the
     * offscreen image, then repaints.
     */
    public void drawPlot() {
        Graphics2D g = im.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.white);
        g.fillRect(0, 0, im.getWidth(), im.getHeight());
        int left = toPx(-range), top = toPy(range), side = 2*range*scale;
        g.setColor(Color.black);
        g.setFont(state.ttfFont.deriveFont(Font.BOLD, 15.f));
        STR.displayString("Magnetic flux *bold*B*end-bold*(x,y)", g, 10, 22);
        g.setFont(state.ttfFont.deriveFont(12.f));
        g.drawRect(left, top, side, side);
        g.drawLine(left, y0, left + side, y0);
        g.drawLine(x0, top, x0, top + side);
        for (int i = -range; i <= range; i++) {
            g.drawLine(toPx(i), y0 - 3, toPx(i), y0 + 3);
            g.drawLine(x0 - 3, toPy(i), x0 + 3, toPy(i));
            g.drawString(String.valueOf(i), toPx(i) - 4, top + side + 16);
            g.drawString(String.valueOf(i), left - 22, toPy(i) + 4);
        }
        g.drawString("x (m)", left + side - 35, y0 - 8);
        g.drawString("y (m)", x0 + 8, top + 14);
        g.drawString("red dot: I along +z (out of the page);  blue cross: I along -z", left, top + side + 36);

        // Arrow lengths grow with |B| and stop short of the grid spacing.
        int n = 2*range - 1;
        double[][][] b = new double[2*n + 1][2*n + 1][];
        double sum = 0;
        for (int i = -n; i <= n; i++) {
            for (int j = -n; j <= n; j++) {
                double[] bij = bField(i/2.0, j/2.0);
                b[i + n][j + n] = bij;
                sum += Math.hypot(bij[0], bij[1]);
            }
        }
        double mean = sum / (b.length*b.length);
        g.setColor(Color.gray.darker());
        for (int i = -n; i <= n; i++) {
            for (int j = -n; j <= n; j++) {
                double[] bij = b[i + n][j + n];
                double mag = Math.hypot(bij[0], bij[1]);
                if (mag > 0) {
                    double half = 11 * mag / (mag + mean), ux = bij[0] / mag, uy = -bij[1] / mag;
                    int cx = toPx(i/2.0), cy = toPy(j/2.0);
                    int tipX = (int) Math.round(cx + half*ux), tipY = (int) Math.round(cy + half*uy);
                    g.drawLine((int) Math.round(cx - half*ux), (int) Math.round(cy - half*uy), tipX, tipY);
                    g.drawLine(tipX, tipY, (int) Math.round(tipX - 4*ux - 3*uy), (int) Math.round(tipY - 4*uy + 3*ux));
                    g.drawLine(tipX, tipY, (int) Math.round(tipX - 4*ux + 3*uy), (int) Math.round(tipY - 4*uy - 3*ux));
                }
            }
        }

        double[] selected = state.highlightedPoint == null ? null : sourceAt(state.highlightedPoint);
        for (double[] s : state.sources) {
            int px = toPx(s[0]), py = toPy(s[1]);
            if (s == selected) {
                g.setColor(Color.green.darker());
                g.fillOval(px - 11, py - 11, 22, 22);
            }
            g.setColor(Color.white);
            g.fillOval(px - 7, py - 7, 14, 14);
            g.setColor(s[2] >= 0 ? Color.red : Color.blue);
            g.drawOval(px - 7, py - 7, 14, 14);
            if (s[2] >= 0) {
                g.fillOval(px - 2, py - 2, 5, 5);
            } else {
                g.drawLine(px - 4, py - 4, px + 4, py + 4);
                g.drawLine(px - 4, py + 4, px + 4, py - 4);
            }
        }
        g.dispose();
        repaint();
    }

    public void paint(Graphics g) {
        g.drawImage(im, 0, 0, null);
    }

    /**
     * Paints without clearing first, as the image covers the whole panel.
     */
    public void update(Graphics g) {
        paint(g);
    }
}
