/*
 * Holds the three lists of the home question-bank section, with getters and setters and no logic.
 * Each list is null until set.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

import com.evdanix.qbank_transfer.bean.TestChapterEntity;
import com.evdanix.qbank_transfer.bean.list.PapersEntity;

import java.util.List;

/** The home question-bank section: past papers (jmyt), chapters and the pass percentages. */
public class QbankBean {
    private List<PapersEntity.PaperBean> jmyt;
    private List<TestChapterEntity> chapter;
    /**
     * The percentages are strings, not numbers. Nothing here parses them or lines them up by index
     * with chapter or jmyt.
     */
    private List<String> percentage;

    public List<PapersEntity.PaperBean> getJmyt() { return jmyt; }
    public void setJmyt(List<PapersEntity.PaperBean> jmyt) { this.jmyt = jmyt; }
    public List<TestChapterEntity> getChapter() { return chapter; }
    public void setChapter(List<TestChapterEntity> chapter) { this.chapter = chapter; }
    public List<String> getPercentage() { return percentage; }
    public void setPercentage(List<String> percentage) { this.percentage = percentage; }
}
