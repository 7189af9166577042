/*
 * Feeds a ListView with hot-search words. setData swaps in the caller's list and redraws, getView
 * fills one row per word with a rank counted from 1, and the hint property samples the same list.
 * Each bind sets a fresh click listener holding that row's item, so a reused row reports the word
 * it now shows.
 */
package com.drasabex.app.news.mrkw.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.drasabex.app.news.mrkw.R

/**
 * Rows of the hot tab: each hot-search word with its rank; a tapped row goes to the listener.
 */
class HotAdapter(private val activity: FragmentActivity?, private val isDark: Boolean, private val textSize: Int) :
    BaseAdapter() {

    interface OnItemClickListener {
        fun onClick(iBasicCPUData: IBasicCPUData, view: View)
    }

    private var listener: OnItemClickListener? = null
    private var data: List<IBasicCPUData> = emptyList()

    /** One of the listed words, offered as the search box's hint (empty before any word came). */
    val hint: String
        get() = data.randomOrNull()?.hotWord ?: ""

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setData(list: MutableList<IBasicCPUData>) {
        // The list object is kept, not copied, so later changes to it show only after another
        // notifyDataSetChanged.
        data = list
        notifyDataSetChanged()
    }

    override fun getCount() = data.size

    override fun getItem(position: Int) = data[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Inflates with the activity when there is one, else with the parent's context. A recycled
        // row is reused, and its views are looked up again on every call.
        val row = convertView ?: LayoutInflater.from(activity ?: parent.context).inflate(R.layout.cpu_hot_item, parent, false)
        val item = data[position]
        val title = row.findViewById<TextView>(R.id.item_title)
        val rank = row.findViewById<TextView>(R.id.item_rank)
        title.text = item.hotWord
        title.textSize = textSize.toFloat()
        title.setTextColor(if (isDark) Color.WHITE else Color.BLACK)
        rank.text = "${position + 1}"
        // Positions 0, 1 and 2 get their own rank colour and every later row shares a fourth; a
        // row at position 5 shows rank 6 in the shared colour.
        rank.setTextColor(row.context.getColor(
            when (position) {
                0 -> R.color.color_F23A18
                1 -> R.color.color_FC791F
                2 -> R.color.color_FFAA23
                else -> R.color.color_969696
            }
        ))
        row.setOnClickListener { listener?.onClick(item, it) }
        return row
    }
}
