package com.example.duia_customerService.network

import com.evdanix.signature.MD5

/**
 * Request signing for the CRM gateway.
 */
object HttpTool {

    /**
     * Sorts the parameters by name, joins them as "k1=v1&k2=v2" (empty values left out) and
     * returns the lower-case hex MD5 of that string.
     */
    @JvmStatic
    fun signature(params: Map<String, Any>): String {
        val plain = params.toSortedMap()
            .filter { it.value.toString().isNotEmpty() }
            .map { "${it.key}=${it.value}" }
            .joinToString("&")
        return MD5.GetMD5Code(plain)
    }
}
