package com.android.duia.courses.net

/**
 * State of a list load, observed by the course screens: loading, loaded, or failed with a message.
 */
class NetworkState(val status: Status, val msg: String? = null) {
    companion object {
        val LOADING = NetworkState(Status.LOADING)
        val LOADED = NetworkState(Status.SUCCESS)
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
