/*
 * Sums the file lengths under both cache folders to produce the size text, and clears the cache by
 * deleting those folders' contents.
 */
package support

import android.content.Context
import java.io.File
import java.util.Locale

/** Size and clearing of the app's internal and external cache folders. */
object CacheManager {
    /** The total as text such as "0.00KB" or "1.25MB". */
    @JvmStatic fun getTotalCacheSize(context: Context): String {
        var value = (folderSize(context.cacheDir) + folderSize(context.externalCacheDir)) / 1024.0
        val units = arrayOf("KB", "MB", "GB")
        var unit = 0
        // For example, 1,310,720 bytes is 1280.0 KB, which is divided once to give 1.25MB. GB is
        // the last unit, so larger totals stay in GB.
        while (value >= 1024 && unit < units.size - 1) { value /= 1024; unit++ }
        return String.format(Locale.US, "%.2f%s", value, units[unit])
    }

    @JvmStatic fun clearAllCache(context: Context) {
        // Only the folders' contents are deleted, never the folders themselves. A missing external
        // cache is skipped.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun folderSize(dir: File?): Long =
        dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
