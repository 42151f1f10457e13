/*
 * Models the two-level job picker: each instance is a job category with an id, a name, its jobs
 * and a select flag, and each job is a smaller node with its own id, name and flag. The job
 * adapters read the names and flags to draw rows, and JobMainAdapter and JobMainListAdapter flip
 * the category flags to mark the chosen one.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** A job category of the job picker, with the jobs it holds in {@link #getDatas()}. */
public class SelectorJobEntity implements Serializable {

    private int id;
    private String name;
    /**
     * Null until set; it is the list type that JobSubAdapter and JobSubListAdapter display.
     */
    private List<JobEntity> datas;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JobEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<JobEntity> datas) {
        this.datas = datas;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** One job of the category. */
    public class JobEntity implements Serializable {

        /**
         * JobEntity is a non-static inner class, so each job holds a reference to an enclosing
         * category object.
         */
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
