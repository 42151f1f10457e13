package com.evdanix.puwmanager;

/** Where a queued pop-up may show. */
public class PuwPosition {

    public enum Type {
        ANY_WHERE, HOME_FRAGMENT
    }
}
