package com.evdanix.tool_core.callback;

/**
 * Marks a screen that refreshes itself when it comes back after a jump it started (service pages
 * opened through ServiceJumpHelper); the jump helpers take it to know who to refresh.
 */
public interface PendingRefresher {
}
