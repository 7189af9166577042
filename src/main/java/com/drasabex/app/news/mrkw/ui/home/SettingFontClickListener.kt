/*
 * Handles clicks on the font settings screen by type. Types 0 and 1 switch between two tabs by
 * swapping their icons and content visibility, 2 closes the screen, and any other value applies
 * the chosen size. The size is stored in SPUtils under fontsize as one of four codes, which map to
 * indices 0 to 3 compared against activity.fontIndex. A change posts MessageWrap 1554 on EventBus
 * before finishing.
 */
package com.drasabex.app.news.mrkw.ui.home

import com.drasabex.app.news.mrkw.R
import android.view.View
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.infostream.app.config.SPUtils
import org.greenrobot.eventbus.EventBus

class SettingFontClickListener(
    val activity: SettingFontActivity,
    val type: Int
) : View.OnClickListener {

    companion object {
        private const val DEFAULT_FONT_INDEX = 0
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.binding.secondTabIcon.setImageResource(R.mipmap.ic_tab_second_normal)
                activity.binding.firstTabIcon.setImageResource(R.mipmap.ic_tab_first_selected)
                activity.binding.firstTabContent.setVisibility(View.VISIBLE)
                activity.binding.firstTabContent.setVisibility(View.VISIBLE)
                activity.binding.secondTabContent.setVisibility(View.GONE)
            }
            1 -> {
                activity.binding.secondTabIcon.setImageResource(R.mipmap.ic_tab_second_selected)
                activity.binding.firstTabIcon.setImageResource(R.mipmap.ic_tab_first_normal)
                activity.binding.firstTabContent.setVisibility(View.GONE)
                activity.binding.secondTabContent.setVisibility(View.VISIBLE)
            }
            2 -> activity.finish()
            else -> {
                // A missing or unknown code counts as index 2, the same as the default xlg.
                val fontSize = when (SPUtils.getInstance()!!.getString("fontsize", "xlg")) {
                    "reg" -> DEFAULT_FONT_INDEX
                    "lrg" -> DEFAULT_FONT_INDEX + 1
                    "xlg" -> DEFAULT_FONT_INDEX + 2
                    "xxl" -> 3
                    else -> 2
                }
                // If the selection is unchanged, the screen finishes without writing a value or
                // posting an event.
                if (fontSize == activity.fontIndex) {
                    activity.finish()
                    return
                }
                // An index outside 0 to 3 writes nothing but still posts the event below.
                when (activity.fontIndex) {
                    DEFAULT_FONT_INDEX -> SPUtils.getInstance()!!.putString("fontsize", "reg")
                    DEFAULT_FONT_INDEX + 1 -> SPUtils.getInstance()!!.putString("fontsize", "lrg")
                    DEFAULT_FONT_INDEX + 2 -> SPUtils.getInstance()!!.putString("fontsize", "xlg")
                    3 -> SPUtils.getInstance()!!.putString("fontsize", "xxl")
                }
                // 1554 is the message TypeFragmentMr handles by rebuilding its list and reloading
                // when it has already loaded.
                EventBus.getDefault().post(MessageWrap.getInstance(1554))
                activity.finish()
            }
        }
    }
}
