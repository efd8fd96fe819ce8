package com.calnodor.util;

import unnamed.StringCombiner;

/**
 * General utility related to text.
 */
public final class TextUtil {

    /**
     * Combines two strings into one.
     *
     * @param firstText  first string input
     * @param secondText second string input
     * @return combined string
     */
    public static String combine(String firstText, String secondText) {
        // Passes both arguments straight to StringCombiner in the same order.
        return StringCombiner.combine(firstText, secondText);
    }
}
