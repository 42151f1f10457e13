package com.android.duia.courses.model

/**
 * Answer of a direct purchase: the order whose number then grants the classes.
 */
class PayOrderBean {
    var orderNumber = ""
}
