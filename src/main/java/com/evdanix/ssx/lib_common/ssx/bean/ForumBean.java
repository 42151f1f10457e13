/*
 * Holds the two lists the home forum section shows, with getters and setters and no logic.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3;

import java.util.List;

/** The home forum section: the boards and the three hot topics. */
public class ForumBean {
    /**
     * Both lists are null until set, so readers must check for null before iterating.
     */
    private List<LabelLunTanHomeSearch> topicBeans;
    private List<TopicGeneralTop3> hot3Beans;

    public List<LabelLunTanHomeSearch> getTopicBeans() { return topicBeans; }
    public void setTopicBeans(List<LabelLunTanHomeSearch> topicBeans) { this.topicBeans = topicBeans; }
    public List<TopicGeneralTop3> getHot3Beans() { return hot3Beans; }
    public void setHot3Beans(List<TopicGeneralTop3> hot3Beans) { this.hot3Beans = hot3Beans; }
}
