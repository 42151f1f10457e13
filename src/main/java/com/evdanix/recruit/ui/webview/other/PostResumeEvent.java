package com.evdanix.recruit.ui.webview.other;

/** Posted when a resume was sent from a job page, so the page and the lists refresh. */
public class PostResumeEvent {
}
