/*
 * Supplies one ViewPager2 page per Channel, creating an AuditModeFragmentMr or a TypeFragmentMr
 * depending on the KEY_AUDIT_MODE preference when the page is created. Both kinds receive the
 * channel's channel_code under the "channel" argument. Each created fragment is also recorded in
 * fragments by position.
 */
package com.drasabex.app.news.mrkw.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drasabex.app.news.mrkw.ui.bean.Channel
import com.drasabex.app.news.mrkw.ui.home.AuditModeFragmentMr
import com.drasabex.app.news.mrkw.ui.home.TypeFragmentMr
import com.drasabex.app.news.infostream.app.config.SPUtils
import java.util.LinkedHashMap

class MrViewPagerAdapter(fragmentManager: FragmentManager, val mVoHeadNodeList: List<Channel>, lifecycle: Lifecycle)
    : FragmentStateAdapter(fragmentManager, lifecycle){

    /**
     * Holds the latest fragment created for each position, in creation order. A page created again
     * overwrites its entry, and nothing here removes entries.
     */
    val fragments: LinkedHashMap<Int, Fragment> = linkedMapOf()

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment
        // The flag is read on every call, so pages created after it changes get the other fragment
        // kind while existing pages keep theirs. The !! throws if SPUtils returns no instance.
        val isAuditMode = SPUtils.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false)

        if (isAuditMode) {
            val extraMsg = mVoHeadNodeList[position].channel_code
            val bundle = Bundle()
            bundle.putSerializable("channel", extraMsg)
            fragment = AuditModeFragmentMr()
            fragment.arguments = bundle

        } else {
            val extraMsg = mVoHeadNodeList[position].channel_code
            val bundle = Bundle()
            bundle.putSerializable("channel", extraMsg)
            fragment = TypeFragmentMr()
            fragment.arguments = bundle
        }

        // The map gets the same instance returned to FragmentStateAdapter, so lookups by position
        // reach the live page fragment.
        fragments[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int {
        return mVoHeadNodeList.size
    }
}
