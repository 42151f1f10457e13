package com.example.duia_customerService.model

import java.io.Serializable

/**
 * sortNum values may repeat, as two sample entries share 3.
 */
data class ReplyMsgs(
    val id: Int,
    val replyMsg: String,
    val sortNum: Int,
    val isCsMsg: Int
) : Serializable

/**
 *
"replyMsgs": [
{
"id": 11,//选项的编号
"replyMsg": "如何联系在线客服？\n",
"sortNum": 3,//排序
"isCsMsg": 0 //是不是大模型的回复？ 0：正常配置，1：用户输入选项回复
},
 */
