package com.evdanix.puwmanager.type;

/** Where a queued pop-up may show (the same places as PuwPosition.Type). */
public enum PopupPage {
    ANY_WHERE, HOME_FRAGMENT
}
