/*
 * Serializable wrapper around one boolean flag with bean-style accessors. The flag is false on a
 * fresh instance and changes only through setCheckSendResume.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** Whether a resume may be sent. */
public class CheckSendResume implements Serializable {

    private boolean checkSendResume;

    public boolean isCheckSendResume() {
        return checkSendResume;
    }

    public void setCheckSendResume(boolean checkSendResume) {
        this.checkSendResume = checkSendResume;
    }
}
