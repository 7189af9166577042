package com.drasabex.app.news.mrkw.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.drasabex.app.news.mrkw.ui.bean.GItem

/** A suggestion row of SearchActivity's list. */
class Item(val keyword: String)

/** SearchActivity's suggestion list: one text row per suggestion. */
class MrSearchAdapter(private val list: List<GItem>) : BaseAdapter() {
    override fun getCount() = list.size
    override fun getItem(position: Int) = Item(list[position].q)
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        ((convertView ?: TextView(parent.context)) as TextView).apply { text = list[position].q }
}
