package com.evdanix.unique_id

import com.evdanix.common.DeviceHelper

/** The id this installation reports to the back end (made once and kept, see [DeviceHelper]). */
class DuiaUniqueID private constructor() {

    fun getUniqueID(): String = DeviceHelper.getDeviceId()

    companion object {
        val INSTANCE: DuiaUniqueID by lazy { DuiaUniqueID() }
    }
}
