/*
 * Each call asks PackageManager afresh. getPackageInfo throws NameNotFoundException for a package
 * that is not installed, and a null versionName becomes an empty string.
 */
package config

import android.content.Context

/** The installed version of a package, read from PackageManager. */
object AppVersion {
    @Suppress("DEPRECATION")
    @JvmStatic fun getVersionCode(context: Context, pkg: String): Int =
        context.packageManager.getPackageInfo(pkg, 0).versionCode

    @JvmStatic fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
