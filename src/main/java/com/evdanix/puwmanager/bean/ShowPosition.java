package com.evdanix.puwmanager.bean;

/** Where a queued pop-up may show (the same places as PuwPosition.Type). */
public enum ShowPosition {
    ANY_WHERE, HOME_FRAGMENT
}
