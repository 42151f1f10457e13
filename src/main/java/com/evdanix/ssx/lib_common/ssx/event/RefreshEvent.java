package com.evdanix.ssx.lib_common.ssx.event;


/** Asks the screens to reload their data. */
public class RefreshEvent {
}
