/*
 * An event carrying handout download states keyed by handout id, a refresh type, an audit class id
 * and whether chapters exist. All four fields are final and set once in the constructor.
 */
package com.evdanix.ai_class.event;

import com.evdanix.textdown.TextDownBean;

import java.util.Map;

/**
 * 章节刷新：带上讲义下载状态（key为讲义id）、刷新类型、旁听班id，以及是否已有章节
 */
public class ChapterRefreshEvent {
    private final Map<Long, TextDownBean> textDownMap;
    private final int type;
    private final int auditClassId;
    private final boolean hasChapters;

    /**
     * Stores the given map itself, not a copy, so later changes to that map show through
     * getTextDownMap.
     */
    public ChapterRefreshEvent(Map<Long, TextDownBean> textDownMap, int type, int auditClassId, boolean hasChapters) {
        this.textDownMap = textDownMap;
        this.type = type;
        this.auditClassId = auditClassId;
        this.hasChapters = hasChapters;
    }

    public Map<Long, TextDownBean> getTextDownMap() { return textDownMap; }
    public int getType() { return type; }
    public int getAuditClassId() { return auditClassId; }
    public boolean isHasChapters() { return hasChapters; }
}
