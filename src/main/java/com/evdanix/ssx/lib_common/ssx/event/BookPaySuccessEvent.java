package com.evdanix.ssx.lib_common.ssx.event;


/** Posted when a book order has been paid. */
public class BookPaySuccessEvent {
}
