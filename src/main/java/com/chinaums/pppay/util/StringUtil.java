/*
 * Fixed-width padding and cutting of strings, used for pay-data fields.
 */
package com.chinaums.pppay.util;

public final class StringUtil {

    /**
     * Brings s to exactly length characters. Mode 0 fills on the left and keeps the rightmost
     * characters; mode 1 fills on the right and keeps the leftmost. Null counts as "".
     */
    public static String stringToCustomLengthWithChar(String s, int length, int mode, char fill) {
        StringBuilder sb = new StringBuilder(s == null ? "" : s);
        while (sb.length() < length) {
            if (mode == 0) {
                sb.insert(0, fill);
            } else {
                sb.append(fill);
            }
        }
        // Example: "42", 5, mode 0 is padded to "00042" and kept whole, while "12345", 3, mode 0
        // keeps substring(2), "345". Any mode other than 0 acts as mode 1, and a negative length
        // throws StringIndexOutOfBoundsException.
        return mode == 0 ? sb.substring(sb.length() - length) : sb.substring(0, length);
    }

    public static String stringToCustomLengthWithZero(String s, int length, int mode) {
        return stringToCustomLengthWithChar(s, length, mode, '0');
    }
}
