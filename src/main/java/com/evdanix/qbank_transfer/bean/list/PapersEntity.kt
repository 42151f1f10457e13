/*
 * Paper-list result; papers and each paper's name stay null until set.
 */
package com.evdanix.qbank_transfer.bean.list

/**
 * 试卷列表
 */
class PapersEntity {
    var papers: List<PaperBean>? = null

    class PaperBean {
        var id: Long = 0
        var name: String? = null
    }
}
