/*
 * Translates one of four font-size levels between several forms: the tag stored under the SPUtils
 * key "fontsize", a scale float, an ad SDK landing-page size value and an info-stream type
 * constant. Parallel arrays share the level index 0..3. showDialogV2 lets the user pick a level
 * with radio buttons and reports each pick to the listener. On dismissal, a changed level opens a
 * confirmation dialog whose confirm saves the tag, logs change_font, posts RefreshEvent and
 * restarts TabActivity; an unchanged level just re-saves and logs with change 0. Getters read the
 * store on every call, and unknown tags or scales fall back to level 1.
 */
package com.drasabex.app.news.mrkw.util.font

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.RadioGroup
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.drasabex.app.news.mrkw.entity.AnalysisAgent
import com.drasabex.app.news.mrkw.entity.RefreshEvent
import com.drasabex.app.news.mrkw.ui.activity.TabActivity
import com.drasabex.app.news.mrkw.vm.action.bean.AnalysisHashMap
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.ui.dialog.CustomDialog
import com.drasabex.app.news.lib_base.utils.ContextHolder
import logging.AppLogger
import org.greenrobot.eventbus.EventBus

object FontScaleSetting {

    /**
     * Index i in FONT_SCALE_VALUES, FONT_SCALE_DES, CPU_LP_FONT_SIZE and FONT_SIZE_VALUES
     * describes the same level, so all four must keep the same length and order.
     */
    val FONT_SCALE_VALUES=floatArrayOf(1.0f, 1.2f, 1.4f, 1.6f)
    val FONT_SCALE_DES=arrayOf( "reg",  "lrg",  "xlg",  "xxl")
    private const val TAG = "FontScaleSetting"

    /**
     * Evaluates to 1.4f; getFontScaleLevel uses its toInt(), 1, as the fallback level.
     */
    val DEFAULT_FONT_SCALE = FONT_SCALE_VALUES[2]
    const val FONT_TYPE_SMALL  = 1
    const val FONT_TYPE_NORMAL = 2
    const val FONT_TYPE_LARGE = 3
    const val FONT_TYPE_LARGE_1 = 4
    val CPU_LP_FONT_SIZE = arrayOf(CpuLpFontSize.REGULAR.getValue(), CpuLpFontSize.LARGE.getValue(), CpuLpFontSize.EXTRA_LARGE.getValue(), CpuLpFontSize.XX_LARGE.getValue())
    val FONT_SIZE_VALUES = intArrayOf(18, 22, 25, 28)
    private var sFontScale = -1.0f
    const val SCENE_BROWSER = "browser"
    const val SCENE_BROWSER_SUSPENDED = "browser_suspended"
    const val SCENE_SETTING = "setting"
    /**
     * 改变字体大小并保存
     *
     * @param activity
     * @param fontScale 字体缩放值
     */
    private fun changeFontScale(activity: Activity, fontScale: Float) {
        sFontScale = fontScale
        SPUtils.getInstance().putString("fontsize", getFontScaleDes(fontScale))
    }

    /**
     * @param activity              依附的activity对象
     * @param scene                 使用字号设置的场景
     * @param onFontScaleChangedListener             字体大小改变后的回调
     */
    @JvmStatic
    fun showDialogV2(activity: Activity?, scene: String?,
                     onFontScaleChangedListener: OnFontScaleChangedListener?) {
        val dialogBuilder = CustomDialog.Builder(activity)
        val view = View.inflate(activity, R.layout.dialog_font_scale, null)
        val radioGroup = view.findViewById<RadioGroup>(R.id.rg_select_font_size)
        val fontSizeStr = SPUtils.getInstance().getString("fontsize")
        // A missing or unknown stored tag reads as 1.2f, so the dialog then opens with level 1
        // checked.
        val currentIndex = getFontScaleLevel(getFontScaleFloat(fontSizeStr))
        // One-element array so the radio and dismiss lambdas can share and update the picked
        // level.
        val selectIndex = intArrayOf(currentIndex)
        val checkedRadioButtonId = when (currentIndex) {
            0 -> R.id.rb_select_font_size_0
            1 -> R.id.rb_select_font_size_1
            2 -> R.id.rb_select_font_size_2
            3 -> R.id.rb_select_font_size_3
            else -> R.id.rb_select_font_size_2
        }
        radioGroup.check(checkedRadioButtonId)
        radioGroup.setOnCheckedChangeListener { radio, _ ->
            val selectId = radio.checkedRadioButtonId
            val sel = when (selectId) {
                R.id.rb_select_font_size_0 -> 0
                R.id.rb_select_font_size_1 -> 1
                R.id.rb_select_font_size_2 -> 2
                R.id.rb_select_font_size_3 -> 3
                else -> 0
            }
            AppLogger.log("选中字体index=$sel")
            selectIndex[0] = sel
            // The listener gets each pick immediately as a scale, e.g. the third button yields
            // 1.4f, before anything is saved.
            onFontScaleChangedListener?.onFontScaleChanged(FONT_SCALE_VALUES[sel])
        }

        val dialog = dialogBuilder.setContentView(view).create()
        // Both branches dereference activity and scene with !!, so callers must pass non-null
        // values for the dismiss handling to complete.
        dialog.setOnDismissListener {
            val level = selectIndex[0]
            val toggle = level != currentIndex
            val lastFontSize = FONT_SCALE_DES[currentIndex]
            val currentFontSize = FONT_SCALE_DES[level]
            // Example: opening at level 1 and picking level 3 shows the confirmation; picking
            // level 1 again saves "lrg" and logs change 0.
            if (toggle) {
                showDialog2(activity!!, scene!!, currentIndex, selectIndex[0], onFontScaleChangedListener)
            } else {
                statsToggleFontScale(activity!!, scene!!, lastFontSize, currentFontSize, false)
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 添加 选择取消 弹窗
     *
     * @param activity               依附的activity
     * @param scene                  使用字号设置的场景
     * @param currentIndex           当前选中的index
     * @param select                 选择的index
     * @param onFontScaleChangedListener              字体大小改变后的回调
     */
    private fun showDialog2(activity: Activity, scene: String, currentIndex: Int,
                            select: Int, onFontScaleChangedListener: OnFontScaleChangedListener?) {
        // The confirmation dialog previews the chosen scale through setFontScale; only its
        // positive button persists the choice, while cancelling just notifies onDismiss and leaves
        // the stored tag unchanged.
        val selectScale = FONT_SCALE_VALUES[select]
        val lastScale = FONT_SCALE_VALUES[currentIndex]
        val original = FONT_SCALE_DES[currentIndex]
        val select3 = FONT_SCALE_DES[select]
        CustomDialog.Builder(activity).setMessage("字号调整后需要重启" + activity.getString(R.string.app_name) + "才能生效")
                .setNegativeButton("取消") { dialog, _ ->
                    onFontScaleChangedListener?.onDismiss()
                    dialog.dismiss()
                }.setPositiveButton("确定") { dialog, _ ->
                    statsToggleFontScale(activity, scene, original, select3, true)
                    dialog.dismiss()
                    // By this point the new tag is already saved, before RefreshEvent is posted
                    // and TabActivity starts.
                    EventBus.getDefault().post(RefreshEvent())
                    //重启程序,回到首页
                    val intent = Intent()
                    intent.setClass(activity, TabActivity::class.java)
                    // CLEAR_TOP brings an existing TabActivity in the task to the front and
                    // finishes the activities above it.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(intent)
                }.setFontScale(selectScale).create().show()
    }

    /**
     * 切换字体大小
     *
     * @param activity 依附的activity
     * @param scene    使用字号设置的场景
     * @param original 原始的字号设置选项
     * @param select   最终选择的字号选项
     * @param isToggle 是否进行了切换字号(即选择前后，字号的选项有变化)
     */
    private fun statsToggleFontScale(activity: Activity, scene: String, original: String, select: String, isToggle: Boolean) {
        // 保存字体大小信息
        SPUtils.getInstance().putString("fontsize",select);
        // The tag is saved before the event upload; the event puts the earlier tag under "final",
        // the newly saved one under "current", and change as 1 or 0.
        AnalysisAgent.uploadEvent(activity, "change_font",
                AnalysisHashMap.get().append("scene", scene)
                        .append("final", original)
                        .append("current", select)
                        .append("change", if (isToggle) 1 else 0))
    }

    /**
     * Callers receive each radio pick through onFontScaleChanged and a cancel of the confirmation
     * through onDismiss.
     */
    interface OnFontScaleChangedListener {
        fun onFontScaleChanged(scale: Float)
        fun onDismiss()
    }

    /**
     * Example: 1.6f maps to level 3 and returns "xxl", while a scale outside the table such as
     * 1.3f returns "lrg".
     */
    fun getFontScaleDes(fontScale: Float): String {
        return FONT_SCALE_DES[getFontScaleLevel(fontScale)]
    }

    //根据字符串找到对应浮点值
    private fun getFontScaleFloat(fontSizeStr: String): Float {
        val size = FONT_SCALE_DES.size
        for (i in 0 until size)
            if (fontSizeStr == FONT_SCALE_DES[i])
                return FONT_SCALE_VALUES[i]
        // Fallback for a missing or unknown tag; 1.2f is level 1.
        return 1.2f
    }

    //根据浮点找到对应字号级别
    private fun getFontScaleLevel(fontScale: Float): Int {
        val length = FONT_SCALE_VALUES.size
        for (i in 0 until length)
            // Exact float comparison, so only the four table values match; anything else, such as
            // 1.5f, yields level 1.
            if (fontScale == FONT_SCALE_VALUES[i])
                return i
        return DEFAULT_FONT_SCALE.toInt()
    }

    fun getFontScale(context: Context?): Float {
        // Read from the one store on every call, under the "fontsize" key the dialog saves.
        return getFontScaleFloat(SPUtils.getInstance().getString("fontsize"))
    }

    fun getFontScale(): Float {
        return getFontScale(ContextHolder.context)
    }

    fun getCpuLpFontSize(fontScale: Float): String {
        val fontScaleLevel = getFontScaleLevel(fontScale)
        // Uses the same level index, so 1.0f gives the SDK REGULAR value and an unknown scale
        // gives LARGE.
        return CPU_LP_FONT_SIZE[fontScaleLevel]
    }

    fun updateConfigFontScale(res: Resources, fontScale: Float) {
        val config = res.configuration
        // Skips updateConfiguration when the scale already matches.
        if (config.fontScale != fontScale) {
            config.fontScale = fontScale
            res.updateConfiguration(config, res.displayMetrics)
        }
    }

    fun createConfigurationContext(scene: String, baseCtx: Context, fontScale: Float): Context {
        val config = baseCtx.resources.configuration
        config.fontScale = fontScale
        // Returns a new context built from the base configuration with fontScale replaced.
        val newCtx = baseCtx.createConfigurationContext(config)
        return newCtx
    }

    fun getInfoStreamFontScaleLevel(fontScale: Float): Int{
        // Level 1, like any unmatched scale, falls to FONT_TYPE_NORMAL; e.g. 1.4f gives level 2
        // and FONT_TYPE_LARGE, which is 3.
        return when (getFontScaleLevel(fontScale)) {
            0 -> //小号
                FONT_TYPE_SMALL
            2 -> //大号
                FONT_TYPE_LARGE
            3 -> { //超大号
                FONT_TYPE_LARGE_1
            }
            else -> //常规
                FONT_TYPE_NORMAL
        }
    }
}
