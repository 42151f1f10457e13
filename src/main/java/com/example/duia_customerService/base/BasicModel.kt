/*
 * Generic serializable response wrapper holding a code, message, payload and timestamp.
 */
package com.example.duia_customerService.base

import java.io.Serializable

data class BasicModel<T>(val code: Int = 0, val message: String? = null, val data: T? = null, val timestamp: Long = 0) :
    Serializable
