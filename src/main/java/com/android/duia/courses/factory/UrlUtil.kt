/*
 * Turns a possibly relative path into an absolute, percent-encoded URL. A relative path gets an
 * environment-dependent base host put in front. The result is then form-encoded with spaces,
 * colons and slashes adjusted back.
 */
package com.android.duia.courses.factory

import com.evdanix.common.AppConfig
import java.net.URLEncoder

class UrlUtil {
    companion object {
        fun buildUrl(url: String?): String {
            if (url.isNullOrEmpty()) {
                return ""
            }

            // Any string that contains "http" or "Http" anywhere is treated as already absolute
            // and only encoded.
            if (url.contains("http") || url.contains("Http")) {
                return encodeUrl(url)
            }

            val sb = StringBuffer()
            sb.append(getBaseUrl())
            // Makes sure exactly one slash joins host and path, so "a/b" and "/a/b" give the same
            // URL.
            if (!url.startsWith("/")) {
                sb.append("/")
            }
            sb.append(url)
            return encodeUrl(sb.toString())
        }

        private fun encodeUrl(url: String): String {
            var encodedUrl = ""
            try {
                encodedUrl = URLEncoder.encode(url, "utf-8")
                    .replace("\\+".toRegex(), "%20")
                    .replace("%3A".toRegex(), ":")
                    .replace("%2F".toRegex(), "/")
            } catch (e: Exception) {
                // If encoding fails, the empty string set above is returned.
                e.printStackTrace()
            }
            return encodedUrl
        }

        private fun getBaseUrl(): String {
            // The environment code chooses the host, and any value not listed falls back to the
            // default host.
            return when (AppConfig.environment()) {
                127474 -> "http://tu.test.courses.example"
                193010 -> "http://tu.rd.courses.example"
                else -> "http://tu.courses.example"
            }
        }
    }
}
