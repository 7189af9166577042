package config

import android.content.Context

/** The installed version of a package, as the package manager reports it. */
object AppVersion {
    @JvmStatic
    fun getVersionCode(context: Context, pkg: String): Int =
        context.packageManager.getPackageInfo(pkg, 0).longVersionCode.toInt()

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
