package com.pelrarix.utils;

/**
 * String helpers for display text.
 */
public class StringUtil {

    /**
     * MARK :- Below method will upper-case the first letter of every space-separated word; the
     * other letters are kept as they are.
     */
    public static String toTitleCase(String input) {
        // A null input throws here, and an empty input returns an empty string. Example: "west
        // indies" gives "West  Indies".
        StringBuilder titleCase = new StringBuilder(input.length());
        boolean nextTitleCase = true;
        for (char c : input.toCharArray()) {
            // Tabs and newlines are not space chars, so "a\tb" gives "A\tb".
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            }
            titleCase.append(c);
        }
        return titleCase.toString();
    }
}
