/*
 * Shows each GItem's q as a one-line simple_list_item_1 row and forwards taps, by adapter
 * position, to the ChildModeHost.
 */
package com.drasabex.app.news.mrkw.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import childmode.ChildModeHost
import com.drasabex.app.news.mrkw.ui.bean.GItem
import java.util.ArrayList

class SearchHintAdapter(val itemList: ArrayList<GItem>, val listener: ChildModeHost?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return itemList.size
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * text1 is the TextView id inside simple_list_item_1, which is the only layout this
         * adapter inflates, so the lookup finds it in every row.
         */
        val textView: TextView = itemView.findViewById(android.R.id.text1)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val query = itemList[position].q
        (holder as ItemViewHolder).textView.text = query
        // The position captured when the row was bound is passed on. A null listener makes taps do
        // nothing.
        holder.itemView.setOnClickListener {
            listener?.onItemClickListener(position)
        }

    }

}
