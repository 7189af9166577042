/*
 * Shows the settings screen and keeps a fixed set of its text views sized from the stored default
 * font size. After the view is created, it registers with EventBus and wires click listeners with
 * action codes 0 to 7. It also hides two views in audit mode, sets the recommend switch from
 * preferences and applies the current size. A MessageWrap event with code 1554 reapplies the size
 * later, and onDestroy unregisters from the bus.
 */
package com.drasabex.app.news.mrkw.ui.mine

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.SettingsFragmentBinding
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.util.ArticleFontSizes
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.util.font.FontSizeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import listeners.FragmentClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.CoroutineContext

class MySettingFragment : Fragment(), CoroutineScope {

    /**
     * Parent job for the coroutine scope; coroutineContext combines it with the main dispatcher.
     */
    val scope = Job()
    /**
     * The views resized by applyTextSize; they are added in onViewCreated.
     */
    val textViews: MutableList<TextView> = ArrayList()
    /**
     * Index into fontSizeLabels. It starts at 1 and keeps its last value when the stored size
     * matches none of the four known sizes.
     */
    private var fontSizeIndex = 1

    lateinit var binding: SettingsFragmentBinding

    private val fontSizeLabels = arrayOf("小", "中", "大", "超大")
    /**
     * Finds which entry of ArticleFontSizes.fontSizes equals the current default size and writes
     * the matching label to binding.b, so the labels must stay in the same order as those sizes.
     */
    private fun updateFontSizeLabel() {
        val fontSize = FontSizeUtil.getDefaultSize()
        if (fontSize == ArticleFontSizes.fontSizes[0]) {
            fontSizeIndex = 0;
        }
        if (fontSize == ArticleFontSizes.fontSizes[1]) {
            fontSizeIndex = 1;
        }
        if (fontSize == ArticleFontSizes.fontSizes[2]) {
            fontSizeIndex = 2;
        }
        if (fontSize == ArticleFontSizes.fontSizes[3]) {
            fontSizeIndex = 3;
        }
        val currentLabel = fontSizeLabels[fontSizeIndex]
        binding.b.text = currentLabel
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MessageWrap) {
        // 字号变化后重新应用到文字
        if (message.message == 1554) {
            applyTextSize(FontSizeUtil.getDefaultSize())
        }
    }

    /**
     * Pairs with the registration in onViewCreated so the bus stops delivering events to this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Also refreshes the size label, then sizes each tracked view relative to the given size. For
     * example, 18 gives the intro text 10sp, the privacy text 16sp and every other view 18sp.
     */
    private fun applyTextSize(size: Int) {
        updateFontSizeLabel()
        for (tv in textViews) {
            val tvId = tv.id
            if (tvId == R.id.tvSettingsIntro) {
                tv.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    (size - 8).toFloat()
                )
            } else if (tvId == R.id.tvSettingsPrivacy) {
                tv.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    (size - 2).toFloat()
                )
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.settings_fragment, container, false)
        binding = SettingsFragmentBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The check keeps a repeated onViewCreated from registering the fragment twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        binding.d.setOnClickListener(FragmentClickListener(this, 0))
        binding.g.setOnClickListener(FragmentClickListener(this, 1))
        binding.c.setOnClickListener(FragmentClickListener(this, 2))
        binding.y.setOnClickListener(FragmentClickListener(this, 3))
        binding.e.setOnClickListener(FragmentClickListener(this, 4))
        binding.i.setOnClickListener(FragmentClickListener(this, 5))
        binding.h.setOnClickListener(FragmentClickListener(this, 6))
        val settings = SPUtils.getInstance()!!
        // Audit mode defaults to off, so the two views stay visible unless the flag was stored as
        // true.
        if (settings.getBoolean("KEY_AUDIT_MODE", false)) {
            binding.f.visibility = View.GONE
            binding.z.visibility = View.GONE
        }
        binding.f.setOnClickListener(FragmentClickListener(this, 7))
        binding.o.setText("2.9.6")
        textViews.add(binding.p)
        textViews.add(binding.s);
        textViews.add(binding.b);
        textViews.add(binding.x);
        textViews.add(binding.w);
        textViews.add(binding.n);
        textViews.add(binding.t);
        textViews.add(binding.v);
        textViews.add(binding.u);
        textViews.add(binding.r);
        textViews.add(binding.m);
        textViews.add(binding.j);
        textViews.add(binding.q);
        textViews.add(binding.k);
        textViews.add(binding.l);
        // This call comes after the list is filled; before that, no view would be resized.
        applyTextSize(FontSizeUtil.getDefaultSize())
        val sp = SPUtils.getInstance()!!
        // The recommend switch defaults to on when nothing is stored.
        val recommend = sp.getBoolean("RECOMMEND_SWITCH", true);
        binding.d.isChecked = recommend;
        updateFontSizeLabel()
    }
}
