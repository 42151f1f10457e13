package com.example.duia_customerService.model

import java.io.Serializable

/**
 * One icon-and-text action shown in the grid of TextIconHolder.
 */
data class TvActionBean(
    val title: String? = null,
    val img: String? = null,
    val href: String? = null
) : Serializable
