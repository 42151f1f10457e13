package com.evdanix.ssx.lib_common.ssx;

public class SsxConstants {

    /** The consult opened from the main screen's welfare entrance. */
    public static final int CONSULT_TYPE = 2;
}
