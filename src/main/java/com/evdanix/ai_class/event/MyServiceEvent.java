/*
 * Carries one int action code in a public, mutable field.
 */
package com.evdanix.ai_class.event;

/**
 * 班级服务操作（退班、重修、补缴、转班…），action 为操作码
 */
public class MyServiceEvent {
    public int action;

    public MyServiceEvent(int action) {
        this.action = action;
    }
}
