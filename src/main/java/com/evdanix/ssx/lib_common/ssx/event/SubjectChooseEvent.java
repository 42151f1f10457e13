package com.evdanix.ssx.lib_common.ssx.event;


/** A subject was chosen in the subject list (its position and title). */
public class SubjectChooseEvent {

    private final int position;
    private final String title;

    public SubjectChooseEvent(int position, String title) {
        this.position = position;
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
