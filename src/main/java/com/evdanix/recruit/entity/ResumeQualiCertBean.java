/*
 * Holds one certificate entry of a resume as a serializable bean with an id, a type code and a
 * title. It also has a value check that tells whether an edited copy differs from the one it was
 * made from.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One certificate. */
public class ResumeQualiCertBean implements Serializable {

    private int id;
    private int type;
    private String title;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** True when the other holds the same values (nothing was edited). */
    public boolean isSame(ResumeQualiCertBean other) {
        // Two null titles count as equal through Objects.equals, and a null other gives false.
        return other != null &&
                id == other.id &&
                type == other.type &&
                java.util.Objects.equals(title, other.title);
    }
}
