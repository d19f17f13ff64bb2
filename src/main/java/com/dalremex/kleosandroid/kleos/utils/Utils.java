package com.dalremex.kleosandroid.kleos.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Small text and number helpers.
 */
public class Utils {

    public static boolean isNullOrEmptyString(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Joins the values of [separator, value] pairs in order. An empty value is left out with its
     * separator, and a separator stands only between two values, so no text starts with one.
     */
    public static String joinString(ArrayList<ArrayList<String>> parts) {
        StringBuilder text = new StringBuilder();
        for (ArrayList<String> part : parts) {
            String value = part.get(1);
            if (isNullOrEmptyString(value)) {
                continue;
            }
            if (text.length() > 0) {
                text.append(part.get(0));
            }
            text.append(value);
        }
        return text.toString();
    }

    /**
     * Rounds half up to the given number of decimals.
     */
    public static double roundNumber(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
