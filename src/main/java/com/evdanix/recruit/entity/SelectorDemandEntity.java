/*
 * One option of the demand filter: an id, the label shown, and whether it is currently chosen. Two
 * constructors let code build an option empty and fill it with setters, or build it fully in one
 * call.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One choice of a demand filter (company type, salary). */
public class SelectorDemandEntity implements Serializable {

    private int id;
    private String content;
    private boolean select;

    public SelectorDemandEntity() {
    }

    /**
     * Sets all three fields at once, so a list of choices can be built inline.
     */
    public SelectorDemandEntity(int id, String content, boolean select) {
        this.id = id;
        this.content = content;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
