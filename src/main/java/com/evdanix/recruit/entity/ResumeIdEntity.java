/*
 * Serializable holder of one long id, 0 on a fresh instance, with get/set.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One resume id. */
public class ResumeIdEntity implements Serializable {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
