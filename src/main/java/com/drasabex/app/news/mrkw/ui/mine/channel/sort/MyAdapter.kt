/*
 * Rows are inflated from item_channel_sort and show each Channel's channel_name. The count and
 * binding read list directly, so they follow any reordering of that same list object.
 */
package com.drasabex.app.news.mrkw.ui.mine.channel.sort

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.bean.Channel
import fenreria.TextColorTouchListener
import fenreria.VibrateOnLongClickListener
import listener.ItemMoveListener

/** The channel rows; MyItemTouchCallBack reorders list as they are dragged. */
class MyAdapter(@JvmField val activity: Activity, @JvmField val list: ArrayList<Channel>) :
    RecyclerView.Adapter<MyViewHolder>(), ItemMoveListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_channel_sort, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.nameView.text = list[position].channel_name
        // Listeners are set on every bind because a recycled holder still carries those from its
        // previous position. The long-click listener is given the adapter itself.
        holder.itemView.setOnTouchListener(TextColorTouchListener(holder, holder.itemView))
        holder.itemView.setOnLongClickListener(VibrateOnLongClickListener(this))
    }

    override fun getItemCount() = list.size
}
