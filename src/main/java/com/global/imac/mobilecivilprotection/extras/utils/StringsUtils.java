/*
 * Treats null, empty and whitespace-only text such as "  " as empty.
 */
package com.global.imac.mobilecivilprotection.extras.utils;

public class StringsUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
