import java.awt.Font;
import java.awt.Graphics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  Draws strings whose parts between *bold* and *end-bold* are bold
 */
public class STR {
    private static final Pattern MARKER = Pattern.compile("\\*(end-)?bold\\*");

    /**
     * Each part is drawn where the one before it ends, in the Graphics' font or its bold;
     * the markers are not drawn.
     */
    public static void displayString(String s, Graphics g, int x, int y) {
        Font font = g.getFont();
        Matcher m = MARKER.matcher(s);
        int from = 0;
        while (true) {
            boolean found = m.find();
            String part = s.substring(from, found ? m.start() : s.length());
            g.drawString(part, x, y);
            x += g.getFontMetrics().stringWidth(part);
            if (!found) {
                break;
            }
            g.setFont(m.group(1) == null ? font.deriveFont(font.getStyle() | Font.BOLD) : font);
            from = m.end();
        }
    }
}
