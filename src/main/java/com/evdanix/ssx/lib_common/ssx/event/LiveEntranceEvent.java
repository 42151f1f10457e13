package com.evdanix.ssx.lib_common.ssx.event;


/** Posted when the user taps the home page's live-course entrance. */
public class LiveEntranceEvent {
}
