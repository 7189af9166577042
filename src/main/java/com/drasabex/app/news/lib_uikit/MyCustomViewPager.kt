/*
 * A ViewPager whose page changes never animate: both setCurrentItem overloads pass false for
 * smoothScroll, whatever the caller asked for.
 */
package com.drasabex.app.news.lib_uikit

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class MyCustomViewPager @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : ViewPager(context, attributeSet) {
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, false) //默认加个false
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
