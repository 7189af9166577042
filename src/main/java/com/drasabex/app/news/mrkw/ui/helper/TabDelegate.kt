/*
 * Sets per-flavor branding on a header and shows the privacy consent prompt that has to be
 * accepted before the app goes on. initFlavor chooses the logo and which title view is visible
 * from FLAVOR_appId. showAgreementDialog and agree are two separate ways to show the same prompt:
 * one builds a MaterialDialog, the other replaces an AlertDialog's window with the inflated
 * alert_agreement layout. Both put a per-flavor greeting into content_text and turn the two
 * bracketed names in text_view2 into links that open CommonWebActivity. On agreement, both run the
 * caller's callback and then report activation through ActiveUpManager. Nothing is kept between
 * calls.
 */
package com.drasabex.app.news.mrkw.ui.helper

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.lib_base.utils.BuildHolder.FLAVOR_appId
import com.drasabex.app.news.mrkw.ui.activity.CommonWebActivity
import com.drasabex.app.news.mrkw.vm.action.market.ActiveUpManager

import logging.AppLogger

class TabDelegate {

    /**
     * Used only as the log tag in the positive-button callback.
     */
    private val TAG = javaClass.simpleName

    /**
     * Each flavor check stands alone, so an appId that matches none leaves the image and both
     * views as they were. Only kwtxs and mrkw set the visibility of title; jrkx and bxtxs show
     * title1 with fixed text and leave title untouched.
     */
    fun initFlavor(
        imageView: ImageView,
        title1: TextView,
        title: View
    ) {

        if (FLAVOR_appId == "kwtxs") {
            imageView.setImageResource(R.mipmap.ic_kwtxs);
            title1.visibility = View.VISIBLE
            title.visibility=View.GONE

        }
        if (FLAVOR_appId == "mrkw") {
            imageView.setImageResource(R.mipmap.ic_mrkw);
            title1.visibility = View.GONE
            title.visibility=View.VISIBLE
        }
        if (FLAVOR_appId == "jrkx") {
            imageView.setImageResource(R.mipmap.ic_jrkx);
            title1.visibility = View.VISIBLE
            title1.setText("今日快讯")
        }
        if (FLAVOR_appId == "bxtxs") {
            imageView.setImageResource(R.mipmap.ic_bxtxs);
            title1.visibility = View.VISIBLE
            title1.setText("百姓天下事")
        }

    }

    /**
     * Shows a modal consent dialog that neither back nor an outside touch can close. Agreeing runs
     * agreeFun and then uploads activation. Disagreeing ends the whole process with
     * System.exit(0). The text views are filled only after show(), because the custom view exists
     * only once the dialog has been built.
     */
    fun showAgreementDialog(context: Context, agreeFun: () -> Unit) {

        val dialog = MaterialDialog.Builder(context)
            .theme(Theme.LIGHT)
            .title("温馨提示")
            .customView(R.layout.alert_agreement, true)
            .positiveText("同意")
            .positiveColor(context.resources.getColor(R.color.app_theme_color))
            .negativeText("不同意")
            .negativeColor(context.resources.getColor(R.color.xm_1_alpha_000))
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .onPositive { dialog: MaterialDialog, which: DialogAction ->
                AppLogger.log(
                    TAG,
                    "onClick: "+which.name
                )
                // The callback runs before the activation upload, not after it.
                agreeFun()
                ActiveUpManager.onUploadSysActive()
            }
            .onNegative { dialog: MaterialDialog, which: DialogAction ->
                System.exit(0)
            }
            .show()
        // The cast throws if the custom view has no TextView with this id.
        val content = dialog.findViewById<View>(R.id.content_text) as TextView
        if (FLAVOR_appId == "kwtxs") {
            content.setText("感谢您下载并使用快闻天下事！我们非常重视您的个人信息和隐私保护。")
        }
        if (FLAVOR_appId == "mrkw") {

            content.setText("感谢您下载并使用每日快闻！我们非常重视您的个人信息和隐私保护。")
        }
        if (FLAVOR_appId == "jrkx") {
            content.setText("感谢您下载并使用今日快讯！我们非常重视您的个人信息和隐私保护。")
        }
        if (FLAVOR_appId == "bxtxs") {
            content.setText("感谢您下载并使用百姓天下事！我们非常重视您的个人信息和隐私保护。")
        }

        // All offsets below index this exact string. Characters 0–20 are the lead-in, 21–26 are
        // 《隐私政策》, 27 is 和 and 28–33 are 《用户协议》, so end 34 is the full length. Any change to the
        // wording means recomputing every offset.
        val ssb = SpannableStringBuilder("为了更好的保障您的权益，请您认真阅读并理解《隐私政策》和《用户协议》")
        val clickableSpan1: ClickableSpan?
        val clickableSpan2: ClickableSpan?
        val absoluteSizeSpan = AbsoluteSizeSpan(16)
        val blue = ForegroundColorSpan(Color.parseColor("#0060EA"))
        val black = ForegroundColorSpan(Color.parseColor("#3C3C3C"))
        // The grey covers the lead-in, blue covers each bracketed name, and the separate black
        // span covers only the single joining character.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#3C3C3C")), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(blue, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(black,27,28,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(blue, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The privacy link passes index 0 and type "privacy"; the agreement link below passes
        // index 1 and "agreement".
        clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, CommonWebActivity::class.java)
                intent.putExtra("index", 0)
                intent.putExtra("type", "privacy")
                context.startActivity(intent)

            }

            // Replaces the default link look so the span is drawn in the theme colour with no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                //去除下划线
                ds.color = context.resources.getColor(R.color.app_theme_color)
                ds.isUnderlineText = false
            }
        }
        clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, CommonWebActivity::class.java)
                intent.putExtra("index", 1)
                intent.putExtra("type", "agreement")
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resources.getColor(R.color.app_theme_color)
                ds.isUnderlineText = false
            }
        }
        // The clickable spans cover exactly the same two ranges as the blue colour spans.
        ssb.setSpan(clickableSpan1, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(clickableSpan2, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val contentTv = dialog.findViewById<View>(R.id.text_view2) as TextView
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpans,
        // and the links would do nothing.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        contentTv.text = ssb
    }








    /**
     * Shows the same consent prompt as a two-state view inside one dialog. Disagreeing does not
     * exit; it swaps to a refusal screen that offers either going back to the terms or finishing
     * the host activity. Only the agree button closes the dialog and runs agreeFun.
     */
    fun agree(context: Activity, agreeFun: () -> Unit) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.alert_agreement, null)
        val alertDialog = AlertDialog.Builder(context)
        val dialog = alertDialog.show()
        val window = dialog.window
        // show() must run first so the window exists. setContentView then replaces the whole
        // dialog content with rootView, and the transparent background lets the layout draw its
        // own.
        window!!.setContentView(rootView)
        window.setBackgroundDrawable(ColorDrawable(0))
        val positiveButton = dialog.getButton(BUTTON_POSITIVE)
        positiveButton.textSize = 16f
        val negativeButton = dialog.getButton(BUTTON_NEGATIVE)
        negativeButton.textSize = 16f
        dialog.setCanceledOnTouchOutside(false)
        // Returning true consumes every key, back included, so the dialog can only be left through
        // the layout's own buttons.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event -> true })
        val negativeButton1 = dialog.getButton(BUTTON_NEGATIVE)
        negativeButton1.setTextColor(context.resources.getColor(R.color.xm_1_alpha_000))
        val agreeTv = rootView.findViewById<View>(R.id.agree) as TextView
        val agree3 = rootView.findViewById<View>(R.id.agree3) as TextView
        val cancelTv = rootView.findViewById<View>(R.id.cancel) as TextView
        val disagree2 = rootView.findViewById<View>(R.id.disagree2) as TextView
        val mAlertTitle = rootView.findViewById<View>(R.id.alertTitle) as TextView
        val agree4 = rootView.findViewById<View>(R.id.agree4) as TextView

        val addressAlter = rootView.findViewById<View>(R.id.scrollView) as ScrollView


        // Finishes the host activity from the refusal state without calling agreeFun.
        cancelTv.setOnClickListener(View.OnClickListener {
            context.finish()
        })

        // 返回协议内容
        agree3.setOnClickListener(View.OnClickListener {
            // Returns to the agreement state: the terms scroll view and the agree and disagree
            // buttons show, while agree4, cancel and agree3 hide.
            mAlertTitle.setText("温馨提示")
            addressAlter.setVisibility(View.VISIBLE)
            agree4.setVisibility(View.GONE)
            cancelTv.setVisibility(View.GONE)
            agree3.setVisibility(View.GONE)
            disagree2.setVisibility(View.VISIBLE)
            agreeTv.setVisibility(View.VISIBLE)
        })
        agreeTv.setOnClickListener(View.OnClickListener {
            // Dismisses first, then runs agreeFun, then reports activation, in the same order as
            // the MaterialDialog variant.
            dialog.dismiss()
            agreeFun.invoke()
            ActiveUpManager.onUploadSysActive()//上传激活用户
        })
        // 不同意时提示用户先同意协议
        disagree2.setOnClickListener(View.OnClickListener {
            // Switches to the refusal state, the mirror of the agree3 handler. These two handlers
            // must keep toggling exactly opposite sets of views.
            mAlertTitle.setText("请您先同意相关协议和隐私政策再继续使用")
            addressAlter.setVisibility(View.GONE)
            agree4.setVisibility(View.VISIBLE)
            disagree2.setVisibility(View.GONE)
            agreeTv.setVisibility(View.GONE)
            cancelTv.setVisibility(View.VISIBLE)
            agree3.setVisibility(View.VISIBLE)
        })

        val contentTv = rootView.findViewById<View>(R.id.content_text) as TextView

        if (FLAVOR_appId == "kwtxs") {
            contentTv.setText("感谢您下载并使用快闻天下事！我们非常重视您的个人信息和隐私保护。")
        }
        if (FLAVOR_appId == "mrkw") {

            contentTv.setText("感谢您下载并使用每日快闻！我们非常重视您的个人信息和隐私保护。")
        }
        if (FLAVOR_appId == "jrkx") {
            contentTv.setText("感谢您下载并使用今日快讯！我们非常重视您的个人信息和隐私保护。")
        }
        if (FLAVOR_appId == "bxtxs") {
            contentTv.setText("感谢您下载并使用百姓天下事！我们非常重视您的个人信息和隐私保护。")
        }

        val mHtmlText = rootView.findViewById<View>(R.id.text_view2) as TextView
        // The spans go onto the layout's own text_view2 text. Offsets 21–27 and 28–34 hit the two
        // links only if that text matches the sentence used in showAgreementDialog, and setSpan
        // throws if the text is shorter than 34 characters.
        val ssb = SpannableStringBuilder(mHtmlText.text)

        val blue = ForegroundColorSpan(Color.parseColor("#0060EA"))
        // The lead-in and joining character use #616161 here, while the MaterialDialog variant
        // uses #3C3C3C.
        val black = ForegroundColorSpan(Color.parseColor("#616161"))
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#616161")), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(blue, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(black,27,28,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(blue, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        var clickableSpan1: ClickableSpan?
        var clickableSpan2: ClickableSpan?

        clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, CommonWebActivity::class.java)
                intent.putExtra("index", 0)
                intent.putExtra("type", "privacy")
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                //去除下划线
                ds.color = context.resources.getColor(R.color.app_theme_color)
                ds.isUnderlineText = false
            }

        }
        clickableSpan2 = object : ClickableSpan() {

            override fun onClick(widget: View) {
                val intent = Intent(context, CommonWebActivity::class.java)
                intent.putExtra("index", 1)
                intent.putExtra("type", "agreement")
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resources.getColor(R.color.app_theme_color)
                ds.isUnderlineText = false
            }

        }


        ssb.setSpan(clickableSpan1, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(clickableSpan2, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The links only respond to touch once this movement method is set.
        mHtmlText.movementMethod = LinkMovementMethod.getInstance()
        mHtmlText.text = ssb

    }


}
