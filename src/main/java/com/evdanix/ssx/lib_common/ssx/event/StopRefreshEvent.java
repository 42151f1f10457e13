package com.evdanix.ssx.lib_common.ssx.event;


/** Tells the home page that loading has finished (stop the refresh animation). */
public class StopRefreshEvent {
}
