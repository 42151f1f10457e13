/*
 * Plain holder for two lists of the same record type, ClassLearnHWorkBean, kept apart as regular
 * and AI work.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 作业列表：普通作业与AI作业
 */
public class ClassLearnHWBean {
    private List<ClassLearnHWorkBean> list;
    /**
     * A separate list from list, even though the AItype field on each record could also mark the
     * kind.
     */
    private List<ClassLearnHWorkBean> ailist;

    public List<ClassLearnHWorkBean> getList() { return list; }
    public void setList(List<ClassLearnHWorkBean> list) { this.list = list; }
    public List<ClassLearnHWorkBean> getAilist() { return ailist; }
    public void setAilist(List<ClassLearnHWorkBean> ailist) { this.ailist = ailist; }
}
