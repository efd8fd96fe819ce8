package unnamed;

/** Joins two strings for com.calnodor.util.TextUtil. */
public final class StringCombiner {

    /** The first string followed by the second. */
    public static String combine(String firstText, String secondText) {
        return firstText + secondText;
    }
}
