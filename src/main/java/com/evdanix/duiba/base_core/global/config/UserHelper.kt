package com.evdanix.duiba.base_core.global.config

/** The user whose posts the forum's post lists show; the host sets it before opening them. */
object UserHelper {
    var POST_PERSON_UID: Int = 0
}
