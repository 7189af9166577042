/*
 * Reads the channels stored as JSON under KEY_USER_HEAD_INFORMATION and lists them in a vertical
 * RecyclerView through MyAdapter. An ItemTouchHelper is attached whose MyItemTouchCallBack holds
 * that same adapter, so drags act on the list the adapter shows. Leaving through finish hands
 * saving to ChannelOrderSaver.
 */
package com.drasabex.app.news.mrkw.ui.mine.channel.sort

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.bean.Channel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fenreria.ChannelOrderSaver

/** Orders the stored channels by drag; leaving saves the order the feeds read. */
class ChannelActivity : AppCompatActivity() {
    lateinit var adapter: MyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel)
        // Gson gives null for the empty default string, so a first visit with nothing stored falls
        // back to an empty list below.
        val channels: ArrayList<Channel>? = Gson().fromJson(
            SPUtils.getInstance().getString("KEY_USER_HEAD_INFORMATION", ""),
            object : TypeToken<ArrayList<Channel>>() {}.type
        )
        adapter = MyAdapter(this, channels ?: ArrayList())
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        ItemTouchHelper(MyItemTouchCallBack().also { it.adapter = adapter }).attachToRecyclerView(recyclerView)
    }

    override fun finish() {
        // Saving starts before super.finish, while the activity and its lifecycleScope are still
        // alive.
        ChannelOrderSaver(lifecycleScope, this).save()
        super.finish()
    }
}
