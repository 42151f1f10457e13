package com.evdanix.puwmanager.scope;

/** Where a queued pop-up may show (the same places as PuwPosition.Type). */
public enum ShowScope {
    ANY_WHERE, HOME_FRAGMENT
}
