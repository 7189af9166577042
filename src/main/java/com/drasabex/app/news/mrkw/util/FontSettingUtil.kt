/*
 * Holds the four font-size levels and runs the dialog that picks one. FONT_SCALE_VALUES,
 * FONT_SCALE_DES, CPU_LP_FONT_SIZE and FONT_SIZE_VALUES share the level index 0 to 3. The chosen
 * level is stored as its description string under the "fontsize" preference. showDialog turns the
 * stored string into a scale and then an index, and previews each change through
 * OnFontSettingListener. On confirm or on another dismissal, showDialog2IfFontChanged saves the
 * new description and posts an EventBus message only when the level changed.
 */
package com.drasabex.app.news.mrkw.util

import android.app.Activity
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.Keep
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.ui.dialog.CustomDialog
import org.greenrobot.eventbus.EventBus

@Keep
object FontSettingUtil {

    const val SCENE_SETTING = "setting"//设置页面
    const val SCENE_BROWSER_SUSPENDED = "browser_suspended"//信息流页面
    const val SCENE_BROWSER = "browser"//文章页

    private const val TAG = "FontScaleSetting"

    /**
     * 默认字体缩放
     */
    val DEFAULT_FONT_SCALE = "1.4".toFloat()

    /**
     * 小号
     */
    const val FONT_TYPE_SMALL = 1

    /**
     * 中号
     */
    const val FONT_TYPE_NORMAL = 2

    /**
     * 大号
     */
    const val FONT_TYPE_LARGE = 3


    /**
     * Equals the 4 that getInfoStreamFontLv returns for the largest level.
     */
    const val FONT_TYPE_LARGE_1 = 4



    /**
     * 字体缩放的值
     */
    val FONT_SCALE_VALUES : FloatArray = floatArrayOf(1.0f, 1.2f, 1.4f,1.6f)

    /**
     * 字体缩放对应的描述
     *     val LEVEL_1 = "reg"
     *     val LEVEL_2 = "lrg"
     *     val LEVEL_3 = "xlg"
     *     val LEVEL_4 = "xxl"
     */
    val FONT_SCALE_DES : Array<String> = arrayOf("reg", "lrg", "xlg","xxl")

    /**
     * 字体缩放对应的内容联盟字号
     */
    val CPU_LP_FONT_SIZE : Array<String> = arrayOf(
        CpuLpFontSize.REGULAR.value,
        CpuLpFontSize.LARGE.value,
        CpuLpFontSize.EXTRA_LARGE.value,
        CpuLpFontSize.XX_LARGE.value)

    /**
     * 字体缩放代表的字号
     */
    val FONT_SIZE_VALUES : IntArray = intArrayOf(18, 22, 25, 28)

    private var sFontScale = -1.0f

    private fun changeFontScale(
        activity: Activity,
        scene: String,
        oldFontDes: String,
        newFontDes: String,
        needNotifyFontSizeEvent: Boolean
    ) {
        // Persists only the new description, which showDialog reads back next time; the other
        // arguments do not change what is stored.
        MrSharedPreferenceUtil.getInstance()!!.putString("fontsize",newFontDes)
    }
    /**
     * 根据fontScale获取fontLevel
     */
    private fun getFontLv(fontScale:Float):Int {
        // Uses an exact float comparison; a scale not in the table falls back to level 1 (1.2).
        FONT_SCALE_VALUES.forEachIndexed{index, item->
            if (fontScale == item) {
                return index
            }
        }
        return 1
    }
    /**
     * 弹出字体选择对话框
     * @param context 父Context
     */
    @JvmStatic
    fun showDialog(context: Activity?, scene:String?, listener: OnFontSettingListener?) {
        val builder = CustomDialog.Builder(context)
        val inflate: View = View.inflate(context, R.layout.layout_dialog_font_setting, null)
        val radioGroup = inflate.findViewById<RadioGroup>(R.id.rg_radio)
        // A one-element array, so the lambdas and showDialog2IfFontChanged share the current
        // selection.
        val selectedIndex = intArrayOf(0)
        // With nothing stored, xlg gives 1.4, level 2 and rb_big.
        val defaultFontDes = MrSharedPreferenceUtil.getInstance()!!.getString("fontsize","xlg").toString()
        val defaultFontLv = getFontLv(getFontScaleF(defaultFontDes))
        selectedIndex[0] = defaultFontLv
        radioGroup.check(when (selectedIndex[0]) {
            0 -> R.id.rb_small
            1 -> R.id.rb_normal
            2 -> R.id.rb_big
            3 -> R.id.rb_oversize
            else -> R.id.rb_big
        })
        radioGroup.setOnCheckedChangeListener { _, _ ->
            selectedIndex[0] = when (radioGroup.checkedRadioButtonId) {
                R.id.rb_small -> 0
                R.id.rb_normal -> 1
                R.id.rb_big -> 2
                R.id.rb_oversize -> 3
                else -> 0
            }
            // Fires before confirmation; for example, rb_oversize sends 1.6.
            listener?.onFontScaleChanged(FONT_SCALE_VALUES[selectedIndex[0]])
        }

        val dialog = builder.setContentView(inflate).create()
        val tvPositive = inflate.findViewById<View>(R.id.positiveTextView)
        val tvNegative = inflate.findViewById<View>(R.id.negativeTextView)
        var isBtnPositive = false
        // Setting the flag here makes the dismiss listener skip saving, so cancel keeps the stored
        // size.
        tvNegative.setOnClickListener {
            isBtnPositive = true
            listener?.onDismiss()
            dialog.dismiss()
        }
        tvPositive.setOnClickListener {
            isBtnPositive = true
            showDialog2IfFontChanged(selectedIndex, defaultFontLv, context, scene, listener)
            dialog.dismiss()
        }
        // Any other dismissal, such as a touch outside, saves like the positive button.
        dialog.setOnDismissListener {
            if (isBtnPositive) return@setOnDismissListener
            showDialog2IfFontChanged(selectedIndex, defaultFontLv, context, scene, listener)
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun showDialog2IfFontChanged(selectedIndex: IntArray, defaultFontLv: Int, context: Activity?, scene: String?, listener: OnFontSettingListener?) {
        val isFontChanged = selectedIndex[0] != defaultFontLv
        // A null context or scene throws at the force-unwraps below.
        val oldFontDes = FONT_SCALE_DES[defaultFontLv]
        val newFontDes = FONT_SCALE_DES[selectedIndex[0]]
        if (isFontChanged) {
            changeFontScale(context!!, scene!!, oldFontDes, newFontDes, true)
            // 通知字号已变更
            EventBus.getDefault().post(MessageWrap.getInstance(1554))
        } else {
            changeFontScale(context!!, scene!!, oldFontDes, newFontDes, false)
        }
    }

    fun getFontScaleF(fontSpDes: String): Float {
        FONT_SCALE_DES.forEachIndexed { index, item ->
            if (fontSpDes == item) {
                return FONT_SCALE_VALUES[index]
            }
        }
        // Unknown descriptions fall back to the xlg scale, equal to DEFAULT_FONT_SCALE.
        return 1.4f
    }

    fun getInfoStreamFontLv(fontScale: Float): Int {
        val fontLv = getFontLv(fontScale)
        // Level 0 (1.0) gives 1, level 2 (1.4) gives 3 and level 3 (1.6) gives 4; level 1 and
        // unmatched scales give 2.
        return when (fontLv) {
            FONT_TYPE_SMALL - 1 -> FONT_TYPE_SMALL
            FONT_TYPE_NORMAL   -> FONT_TYPE_LARGE
            FONT_TYPE_LARGE    -> 4
            else               -> FONT_TYPE_NORMAL
        }
    }

    /**
     * onDismiss is called only from the negative button.
     */
    interface OnFontSettingListener {
        fun onFontScaleChanged(fontScaleF: Float)
        fun onDismiss()
    }
}
