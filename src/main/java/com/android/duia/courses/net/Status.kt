/*
 * Phases of a list load, as carried by NetworkState.
 */
package com.android.duia.courses.net

enum class Status {
    LOADING, SUCCESS, FAILED
}
