package com.evdanix.qbank.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Scores and percentages as shown: at most one decimal, none when whole (85.0 → "85", 72.46 → "72.5"). */
public class NumberFormatUtils {

    public static String formatNumber(double number) {
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }
}
