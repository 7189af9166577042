/*
 * Lets the user pick one of four reading font sizes with a draggable thumb or four buttons, and
 * previews the choice on sample text. initView maps the saved "fontsize" key to an index and
 * registers the listeners. It then posts a task that measures the bars to compute the four thumb
 * stops and places the thumb. moveThumbTo animates to a stop, records fontIndex and reports the
 * choice to sliderListener.
 */
package com.drasabex.app.news.mrkw.ui.home

import callback.AgreeCallback
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.ActivitySettingFontBinding
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.infostream.app.config.SPUtils

class SettingFontActivity : MrBaseActivity<ActivitySettingFontBinding>() {

    /**
     * The x position of each of the four stops. These are filled only once the posted layout task
     * has run.
     */
    val thumbPositions = FloatArray(4)

    var tempOffset = 0


    var thumbSize = 0
    var thumbHalfSize = 0

    var fontIndex = DEFAULT_FONT_INDEX
    var downX = 0f
    var lastX = 0f
    override fun initData() {
    }

    override fun inflateBinding(): ActivitySettingFontBinding? {
        return ActivitySettingFontBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // The four stored codes map to indexes 0 to 3. An unrecognised value keeps
        // DEFAULT_FONT_INDEX, which is 0.
        val fontSize = SPUtils.getInstance()!!.getString("fontsize","xlg")

        fontIndex = when (fontSize) {
            "reg" -> 0
            "lrg" -> 1
            "xlg" -> 2
            "xxl" -> 3
            else -> fontIndex
        }

        // 获取自定义尺寸
        thumbSize = resources!!.getDimensionPixelSize(R.dimen.thumb_size)
        thumbHalfSize = resources!!.getDimensionPixelSize(R.dimen.left_bar_width) / 2


        // Posted because view widths are still 0 before layout. Measuring inside post reads the
        // real sizes.
        val action = Runnable {
            // With a 300 px left bar and a 30 px thumb, this is 100 - 45 = 55.
            tempOffset = ((binding.leftBar.width / 3  - binding.thumb.width * 1.5).toInt())


            // With a 300 px left bar, a 30 px thumb and a 400 px track, the stops are 85, 185, 270
            // and 370. The first two centre the thumb on the thirds, the third aligns its right
            // edge with the bar end, and the last aligns it with the track end.
            thumbPositions[0] =
                (binding.leftBar.width / 3    - (binding.thumb.width  / 2)).toFloat()
            thumbPositions[1] =
                (binding.leftBar.width * 2 / 3    - (binding.thumb.width / 2)).toFloat()
            thumbPositions[2] =
                (binding.leftBar.width * 3 / 3  - binding.thumb.width    ).toFloat()
            thumbPositions[3] =
                binding.sliderTrack.width.toFloat() - binding.thumb.width

            binding.thumb.x = thumbPositions[fontIndex]

            // Index 0 to 3 maps to 14, 16, 19 or 22 sp.
            setFontSize(
                when (fontIndex) {
                    0 -> 14f
                    1 -> 16f
                    2 -> 19f
                    3 -> 22f
                    else -> 19f
                }
            )
        }

        binding.thumb.post(action)

        binding.thumb.setOnTouchListener(SettingFontTouchListener(this))

        binding.iconButtonStart.setOnClickListener(SettingFontClickListener(this,0))
        binding.iconButtonEnd.setOnClickListener(SettingFontClickListener(this,1))
        binding.textButtonStart.setOnClickListener(SettingFontClickListener(this,2))
        binding.textButtonEnd.setOnClickListener(SettingFontClickListener(this,3))
    }

    companion object {
        const val DEFAULT_FONT_INDEX: Int = 0
    }


    /**
     * Title, subtitle, body and content get w, while caption, footer and label get w - 5. For
     * example, 19 gives 14.
     */
    fun setFontSize(w: Float) {
        binding.previewTitle.textSize = w
        binding.previewSubtitle.textSize = w
        binding.previewCaption.textSize = w - 5
        binding.previewFooter.textSize = w - 5
        binding.previewBody.textSize = w
        binding.previewLabel.textSize = w - 5
        binding.previewContent.textSize = w
    }

    fun moveThumbTo(index: Int) {
        // Out-of-range indexes are ignored, so fontIndex stays within 0 to 3 for the position
        // lookups.
        if (index < 0 || index >= thumbPositions.size) return
        binding.thumb.animate().x(thumbPositions[index]).setDuration(200).start()
        fontIndex = index

        // The callback receives the 1-based stop number, index + 1.
        when (index) {
            0 -> sliderListener.onResult( 1)
            1 -> sliderListener.onResult( 2)
            2 -> sliderListener.onResult( 3)
            3 -> sliderListener.onResult( 4)
        }
    }


    val sliderListener = AgreeCallback(this,3)

}
