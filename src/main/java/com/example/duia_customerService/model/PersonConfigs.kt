package com.example.duia_customerService.model

import java.io.Serializable

/**
 * replyMsgs is the only nullable field, so callers must handle a missing list. optionsValue stays
 * a raw string that must be parsed into OptionsValue separately.
 */
data class PersonConfigs(
    val buttonSideMsg: String,
    val buttonSideReplyMsgs: List<String>,
    val chatId: Int,
    val showType: Int,// type为3的时候,选择性选项回复话//1:只显示热点, 0: 都显示
    val type: Int,// 用户选项类别 //0：正常的user选项，3：选择性的选项
    val optionsValue: String,//正常的选项集合,解析为 OptionsValue
    val replyMsgs: List<ReplyMsgs>?
) : Serializable


/**
 * {
"buttonSideMsg": "详细了解一下",
"buttonSideReplyMsgs": [ ... ],//跳转文案
 "chatId": 0,//使用物料球点击的时候
"replyMsgs": [
{
"id": 11,//选项的编号
"replyMsg": "如何联系在线客服？\n",
"sortNum": 3,//排序
"isCsMsg": 0 //是不是大模型的回复？ 0：正常配置，1：用户输入选项回复
},
{
"id": 12,
"replyMsg": "网课课程资料如何领取？",
"sortNum": 2,
"isCsMsg": 0
},
{
"id": 3,
"replyMsg": "刚看完视频想完成老师留的作业",
"sortNum": 3,
"isCsMsg": 0
},
{
"id": 4,
"replyMsg": "找不到课程/忘记密码",
"sortNum": 4,
"isCsMsg": 0
},
{
"id": 5,
"replyMsg": "请问怎么加微信？",
"sortNum": 5,
"isCsMsg": 0
}
],

"showType": 1,//1:只显示热点, 0: 都显示
"type": 3,//类别 //0：正常的user选项，3：选择性的选项
"optionsValue": ""
}
 */
