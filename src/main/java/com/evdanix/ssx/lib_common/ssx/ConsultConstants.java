package com.evdanix.ssx.lib_common.ssx;

/** Consult (chat) source codes. */
public class ConsultConstants {

    /** The consult opened from the home page's consult button. */
    public static final int CONSULT_SOURCE = 1;
}
