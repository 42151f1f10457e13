package com.evdanix.guide.bean

/**
 * Per role, one right-side text paired with several left-side texts.
 */
data class ChatLeftAndRight(
    var role: String,//角色
    var right: String,//右边文本
    var left: List<String>//左边文本
)
