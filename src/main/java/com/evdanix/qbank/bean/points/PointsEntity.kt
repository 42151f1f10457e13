package com.evdanix.qbank.bean.points

/** A knowledge point and how often the exams ask it (0 to 5 stars). */
data class PointsEntity(val name: String, val frequency: Int)
