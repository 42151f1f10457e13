/*
 * Mutable holder for one course product: prices, dates, counts, purchase and activity state,
 * teachers and an optional pay result; every field starts at zero, empty, false or null.
 */
package com.android.duia.courses.model

class GoodsBean(){

    var id = 0
    var name = ""
    var charge = 0
    var appCoverUrl = ""
    var type = 0
    var endDate:Long = 0
    var startDate:Long = 0
    var description = ""
    var descriptionTwo = ""
    var activityType = 0
    var realPrice = 0f
    /**
     * Starts as an empty list rather than null, so it can be iterated without a null check.
     */
    var teacherList: List<TeacherList> = ArrayList<TeacherList>()
    var costPrice = 0f
    var classStart:Long = 0
    var enrollNum = 0 //报名人数
    var respStuNum = 0  //立即学习人数
    var classTypeId = 0  //ai课节点id
    var courseType = 0  //ai课课程id
    var zeroBuy = 0
    var expired = false  //是否过期，1 过期，0 未过期(未购买过任何课程时为false)
    var purchased = false  //是否购买过该商品，1 购买，0 未购买
    var activityStatus = 0  //活动状态 0 未开始 1 进行中  2 已结束
    var payResult: PayResult?= null
    class TeacherList{
        var id = 0
        var userName = ""
        var smallImg = ""
        var bigImg = ""
        var nickName:String? = null
    }
}
