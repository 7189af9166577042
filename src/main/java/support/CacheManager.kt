package support

import android.content.Context
import java.io.File

/** Size and clearing of the app's cache folders (internal and external). */
object CacheManager {
    private fun dirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun size(f: File): Long = if (f.isDirectory) f.listFiles()?.sumOf { size(it) } ?: 0 else f.length()

    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        val bytes = dirs(context).sumOf { size(it) }
        return when {
            bytes < 1024 -> "${bytes}B"
            bytes < 1024 * 1024 -> String.format("%.1fKB", bytes / 1024.0)
            else -> String.format("%.1fMB", bytes / 1024.0 / 1024.0)
        }
    }

    @JvmStatic
    fun clearAllCache(context: Context) {
        dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }
}
