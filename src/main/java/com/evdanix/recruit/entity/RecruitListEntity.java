/*
 * One page of job results: allPage as an int and a list of RecruitJobEntity that is null until
 * set.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One page of job results. */
public class RecruitListEntity implements Serializable {

    /**
     * Starts at 0 on a fresh instance.
     */
    private int allPage;
    private List<RecruitJobEntity> data;

    public int getAllPage() {
        return allPage;
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public List<RecruitJobEntity> getData() {
        return data;
    }

    public void setData(List<RecruitJobEntity> data) {
        this.data = data;
    }
}
