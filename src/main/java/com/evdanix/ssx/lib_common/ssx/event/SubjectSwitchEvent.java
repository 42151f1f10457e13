package com.evdanix.ssx.lib_common.ssx.event;


/** The subject was switched: from the subject list (index and name) or from the home page (question-bank and course subject ids). */
public class SubjectSwitchEvent {

    private int index = -1;
    private String name;
    private String tikuSubjectId;
    private String subjectId;

    public SubjectSwitchEvent(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public SubjectSwitchEvent(String tikuSubjectId, String subjectId) {
        this.tikuSubjectId = tikuSubjectId;
        this.subjectId = subjectId;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getTikuSubjectId() {
        return tikuSubjectId;
    }

    public String getSubjectId() {
        return subjectId;
    }
}
