package com.evdanix.ssx.lib_common.ssx.event;


/** Posted when the consult chat has unread messages. */
public class UnreadMessageEvent {
}
