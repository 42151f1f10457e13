package com.evdanix.ssx.lib_common.ssx.event;


/** Asks the main screen to open its sku drawer. */
public class OpenDrawerEvent {
}
