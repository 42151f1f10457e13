package com.android.duia.courses.model

/**
 * Outcome of a direct purchase (see PayResult).
 */
enum class Result {
    SUCCESS, ONGOING, FAILED, ERROR
}
