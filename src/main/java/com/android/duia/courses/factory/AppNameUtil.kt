/*
 * Looks up the app's display name by reading this package's own application info and resolving its
 * label resource, returning null for a null context or any failure along the way.
 */
package com.android.duia.courses.factory

import android.content.Context
import android.content.pm.PackageInfo

class AppNameUtil {
    companion object {
        fun getAppName(context: Context?): String? {
            if (context == null) return null

            return try {
                val packageInfo: PackageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                context.resources.getString(packageInfo.applicationInfo.labelRes)
            } catch (e: Exception) {
                null
            }
        }
    }
}
