package com.evdanix.ai_class.event;

/**
 * 分享解锁课程后通知刷新
 */
public class ShareSaleLockEvent {
}
