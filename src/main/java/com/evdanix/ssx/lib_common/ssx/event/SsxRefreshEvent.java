package com.evdanix.ssx.lib_common.ssx.event;


/** Asks the SSX home to reload after a sku or login change. */
public class SsxRefreshEvent {
}
