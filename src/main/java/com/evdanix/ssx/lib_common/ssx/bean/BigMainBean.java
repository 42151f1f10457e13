/*
 * Carries one sku entry as plain fields with getters and setters. AppInfo.startConsult reads its
 * xiaoneng value to open the consult chat. subjectRelation may be null. Its getter returns the
 * stored list object itself, so changes made through that list show in the bean.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

/** One exam sku of the drawer list (a "big main" item) with its subjects. */
public class BigMainBean {

    private int id;
    private int sku;
    private String skuName;
    private int groupId;
    /**
     * AppInfo.startConsult uses an empty string only when the whole bean is null. A null xiaoneng
     * here is passed on to the chat SDK as it is.
     */
    private String xiaoneng;
    private java.util.List<SubjectVo> subjectRelation;
    /**
     * selected is plain state that callers set. Nothing here derives it from sku or id.
     */
    private boolean selected;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getXiaoneng() {
        return xiaoneng;
    }

    public void setXiaoneng(String xiaoneng) {
        this.xiaoneng = xiaoneng;
    }

    public java.util.List<SubjectVo> getSubjectRelation() {
        return subjectRelation;
    }

    public void setSubjectRelation(java.util.List<SubjectVo> subjectRelation) {
        this.subjectRelation = subjectRelation;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
