/*
 * One chapter with mutable id, name and level, starting at zero/null.
 */
package com.evdanix.qbank_transfer.bean

/**
 * 题库章节
 */
class TestChapterEntity {
    var id: Long = 0
    var name: String? = null
    var level: Int = 0
}
