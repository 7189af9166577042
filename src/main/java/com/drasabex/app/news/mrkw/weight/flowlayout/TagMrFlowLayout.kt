/*
 * Setting adapter rebuilds the children from its list. onMeasure then gives each child a row
 * index, or -1 when the limit hides it, and onLayout places children from that stored list.
 * setLimit requests a new layout so the rows are recomputed.
 */
package com.drasabex.app.news.mrkw.weight.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import flowlayout.TagAdapter

/** Lays its adapter's tags out left to right in rows; with the limit on, at most two rows show. */
class TagMrFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    fun interface OnTagClickListener {
        fun onTagClick(view: View, position: Int)
    }

    private var tagClickListener: OnTagClickListener? = null
    private var limit = false
    private val rows = ArrayList<Int>()

    var adapter: TagAdapter? = null
        set(value) {
            field = value
            // Old views go first, so a new adapter replaces the tags and a null one leaves none.
            removeAllViews()
            // Entries must be non-null, as item!! throws. Each click reports the entry's index in
            // the list.
            value?.list?.forEachIndexed { i, item ->
                addView(value.createView(item!!).apply { setOnClickListener { tagClickListener?.onTagClick(it, i) } })
            }
        }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        tagClickListener = listener
    }

    fun setLimit(limit: Boolean) {
        this.limit = limit
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An unspecified width means no wrapping, so every child stays on row 0.
        val max = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var height = 0
        var rowHeight = 0
        var row = 0
        rows.clear()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A tag starts a new row only if its row is not empty, so an over-wide tag sits alone.
            if (x > 0 && x + child.measuredWidth > max) {
                x = 0; height += rowHeight; rowHeight = 0; row++
            }
            // With the limit on, a third row's children get -1 and add nothing to height.
            rows.add(if (limit && row >= 2) -1 else row)
            if (rows[i] >= 0) rowHeight = maxOf(rowHeight, child.measuredHeight)
            x += child.measuredWidth
        }
        setMeasuredDimension(resolveSize(if (max == Int.MAX_VALUE) x else max, widthMeasureSpec),
            resolveSize(height + rowHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        var row = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Hidden tags, and children added since the last measure, get zero size so they do not
            // show.
            if (rows.getOrElse(i) { -1 } < 0) { child.layout(0, 0, 0, 0); continue }
            if (rows[i] != row) { x = paddingLeft; y += rowHeight; rowHeight = 0; row = rows[i] }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
