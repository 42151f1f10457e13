/*
 * Serializable dialogue node. Each of its options may hold another Dialogue, so dialogues can nest
 * to any depth.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class Dialogue(val id: Int,
                    val diaType: Int,
                    val showType: Int,
                    val wheelNum: Any?,
                    val replyMsgs: List<ReplyMsgs>?,
                    val options: List<Options>?) : Serializable {
    //id是对话id
    //diaType是对话类型
    //showType是展示方式
}
