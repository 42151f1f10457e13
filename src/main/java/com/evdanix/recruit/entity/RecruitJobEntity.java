/*
 * Serializable job record for result lists. It holds ids, a name, coded numeric attributes, a city
 * and a list of WealEntity benefits, each an id and a name. All members are plain get/set pairs,
 * so numeric fields read 0, and the strings and the list read null, until set.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** One job in a result list. */
public class RecruitJobEntity implements Serializable {

    private int id;
    /**
     * saId is held as a String, unlike the int id, so compare it with equals.
     */
    private String saId;
    private String name;
    /**
     * top, salary, devLevel, workingLife and eduLevel are int codes whose meanings this class does
     * not define.
     */
    private int top;
    private int salary;
    private String jcName;
    private int devLevel;
    private int workingLife;
    private int eduLevel;
    private String city;
    /**
     * Stored by reference; the setter does not copy, so later changes to the caller's list show up
     * here.
     */
    private List<WealEntity> weals;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSaId() {
        return saId;
    }

    public void setSaId(String saId) {
        this.saId = saId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public String getJcName() {
        return jcName;
    }

    public void setJcName(String jcName) {
        this.jcName = jcName;
    }

    public int getDevLevel() {
        return devLevel;
    }

    public void setDevLevel(int devLevel) {
        this.devLevel = devLevel;
    }

    public int getWorkingLife() {
        return workingLife;
    }

    public void setWorkingLife(int workingLife) {
        this.workingLife = workingLife;
    }

    public int getEduLevel() {
        return eduLevel;
    }

    public void setEduLevel(int eduLevel) {
        this.eduLevel = eduLevel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<WealEntity> getWeals() {
        return weals;
    }

    public void setWeals(List<WealEntity> weals) {
        this.weals = weals;
    }

    /** One benefit of a job. */
    public static class WealEntity implements Serializable {

        /**
         * Benefit id and display name, 0 and null on a fresh instance.
         */
        private int id;
        private String name;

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

    }
}
