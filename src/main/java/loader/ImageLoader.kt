package loader

import android.content.Context

/**
 * Image loader of a content list, bound to the application context of the screen that builds it.
 */
class ImageLoader(context: Context) {
    val context: Context = context.applicationContext
}
