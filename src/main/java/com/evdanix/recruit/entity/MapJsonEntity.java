/*
 * Holds option lists that are filled through setters and read back through getters, each list a
 * set of code/content pairs kept in the inner Bean type, alongside a set of int constants and a
 * source-only annotation declared with them. The eight list fields and their accessors share no
 * logic, and toString only concatenates every list for display. Nothing here validates or copies
 * data: lists are stored and returned by reference and stay null until a setter runs.
 */
package com.evdanix.recruit.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MapJsonEntity {

    // 学历
    public static final int EDU = 12033;
    // 期望薪资
    public static final int SALARY = 12034;
    // 公司规模
    public static final int COMSIZE = 12035;
    // 岗位类型
    public static final int DEVLEVEL = 12036;
    // 工作经验
    public static final int WORKLIFE = 12037;
    // 工作状态
    public static final int WORKSTATUS = 12038;
    //婚姻状态
    public static final int MARRIAGESTATUS = 12039;
    //基础信息
    public static final int BASICS = 12040;
    // 个人信息中的性别
    public static final int SEX = 12041;

    /**
     * Codes jump from 12041 to 12048 here, and none of the constants from CITY onward, nor SEX,
     * has a matching list field in this class.
     */
    public static final int CITY = 12048;

    public static final int TIME_TWO=12049;

    public static final int TIME_THREE=12050;

    public static final int JOB=12051;

    public static final int RECOMMEND=12052;

    /**
     * With SOURCE retention and no members, this annotation is dropped at compile time and can
     * only mark code in source; it constrains nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapJsonType {
    }

    /**
     * Each list is null until its setter is called, so callers must null-check before iterating.
     */
    private List<Bean> edu;
    private List<Bean> salary;
    private List<Bean> comSize;
    private List<Bean> devLevel;
    private List<Bean> workLife;
    private List<Bean> workStatus;
    private List<Bean> marriageStatus;
    private List<Bean> basics;

    /**
     * Getters hand back the stored list itself, so changes a caller makes to it are seen by this
     * entity.
     */
    public List<Bean> getEdu() {
        return edu;
    }

    public void setEdu(List<Bean> edu) {
        this.edu = edu;
    }

    public List<Bean> getSalary() {
        return salary;
    }

    public void setSalary(List<Bean> salary) {
        this.salary = salary;
    }

    public List<Bean> getComSize() {
        return comSize;
    }

    public void setComSize(List<Bean> comSize) {
        this.comSize = comSize;
    }

    public List<Bean> getDevLevel() {
        return devLevel;
    }

    public void setDevLevel(List<Bean> devLevel) {
        this.devLevel = devLevel;
    }

    public List<Bean> getWorkLife() {
        return workLife;
    }

    public void setWorkLife(List<Bean> workLife) {
        this.workLife = workLife;
    }

    public List<Bean> getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(List<Bean> workStatus) {
        this.workStatus = workStatus;
    }

    public List<Bean> getMarriageStatus() {
        return marriageStatus;
    }

    public void setMarriageStatus(List<Bean> marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public List<Bean> getBasics() {
        return basics;
    }

    public void setBasics(List<Bean> basics) {
        this.basics = basics;
    }

    @Override
    public String toString() {
        // Lists are printed through their own toString, so a null field appears as "null" and each
        // element as Bean{...}.
        return "MapJsonEntity{" +
                "edu=" + edu +
                ", salary=" + salary +
                ", comSize=" + comSize +
                ", devLevel=" + devLevel +
                ", workLife=" + workLife +
                ", workStatus=" + workStatus +
                ", marriageStatus=" + marriageStatus +
                ", basics=" + basics +
                '}';
    }

    /**
     * Bean is a non-static inner class, so every instance holds a reference to an enclosing
     * MapJsonEntity and can only be created through one.
     */
    public class Bean {

        /**
         * code is an int that defaults to 0 when unset, while content stays null until setContent
         * runs.
         */
        private int code;
        private String content;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "code=" + code +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

}
