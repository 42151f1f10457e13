/*
 * Serializable self-introduction section: an int id and type plus the content string, each with
 * get/set, and an isSame that compares all three.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** The self introduction. */
public class ResumeIntroduceBean implements Serializable {

    private int id;
    private int type;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** True when the other holds the same values (nothing was edited). */
    public boolean isSame(ResumeIntroduceBean other) {
        // content goes through Objects.equals, so null matches null but not any non-null text. A
        // null other gives false.
        return other != null &&
                id == other.id &&
                type == other.type &&
                java.util.Objects.equals(content, other.content);
    }
}
