package com.evdanix.statistics;

/** Statistics position codes for where a page was opened from. */
public class PositionHelper {

    /** The live room's position code for a location ("r_<location>_livingregister"). */
    public static String getPosition(String location) {
        return "r_" + (location == null || location.isEmpty() ? "other" : location) + "_livingregister";
    }
}
