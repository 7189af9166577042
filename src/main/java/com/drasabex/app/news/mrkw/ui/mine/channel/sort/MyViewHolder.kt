/*
 * Holds one channel row and finds its channel_name TextView once at creation, so binding sets text
 * without another lookup.
 */
package com.drasabex.app.news.mrkw.ui.mine.channel.sort

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.mrkw.R

class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val nameView: TextView = itemView.findViewById(R.id.channel_name)!!
}
