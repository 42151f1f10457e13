package com.example.duia_customerService.model

import java.io.Serializable

//对象，{title:选项领取logo名称，userMsg:用户回复话的内容，img:选项领取logo地址，href：选项跳转地址(type为5的时候有用)

data class OptionsValue(
    val title: String,
    val userMsg: String,
    val img: String,
    val href: String,// //选项跳转地址(type为5的时候有用)
    val csMsg:String,// 课服回复话语
    val salerInfoMsg:String //讲师回复消息(type=6的时候用)
) : Serializable

/**
 * {
"title":"我已购买B课程",
"userMsg":"我已购买B课程",
"href":"",//选项跳转地址(type为5的时候有用)
"csMsg":"",// 课服回复话语
"salerInfoMsg":"" //讲师回复消息(type=6的时候用)
 */
