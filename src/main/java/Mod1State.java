import java.awt.Font;
import java.awt.Point;
import java.util.Vector;

/**
 *  The state shared by the panels: fonts, the chosen action, the line sources,
 *  the current set on the input panel and the field found at the cursor
 */
public class Mod1State {
    Font ttfFont;
    Font sanSerifFont;
    Font serifFont;
    Font symbolFont;
    Font italicFont;

    // 2 place, 3 select, 4 remove, 5 move, 6 show B at the cursor
    int currentAction = 2;
    Point moveFromPoint;
    Point moveToPoint;
    Point highlightedPoint;

    // line sources, each {x (m), y (m), current I (A)}; I > 0 flows along +z
    Vector<double[]> sources = new Vector<double[]>();
    // current (A) set on the input panel
    double current;

    // B at the cursor: position (m), magnitude (micro-tesla), direction (degrees from +x)
    double cursorX, cursorY, bMagnitude, bDirection;
}
