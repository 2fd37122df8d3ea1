/**
 *  The platform and font choices made at start-up
 */
public class TheFonts {
    static boolean MAC_OS_X;
    static boolean PC_OS;
    static boolean oldFonts;

    public static void setMAC_OS_X(boolean mac) {
        MAC_OS_X = mac;
    }

    public static void setPC_OS(boolean pc) {
        PC_OS = pc;
    }

    public static void setOldFonts() {
        oldFonts = true;
    }
}
