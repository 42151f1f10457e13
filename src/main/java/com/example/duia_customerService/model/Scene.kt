package com.example.duia_customerService.model

import java.io.Serializable

/**
 * Serializable, so every field type must also be serializable.
 */
data class Scene(val id: Int,
                 val sceneName: String,
                 val upState: Int
) : Serializable

/**
 * {
"id": 7,
"sceneName": "default",// 机构标识
"upState": 1
},
 */
