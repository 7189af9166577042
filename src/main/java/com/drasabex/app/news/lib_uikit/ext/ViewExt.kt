/*
 * Shorthand extensions that show a view or remove it from the layout.
 */
package com.drasabex.app.news.lib_uikit.ext

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
