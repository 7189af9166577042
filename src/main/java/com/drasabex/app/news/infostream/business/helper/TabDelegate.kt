/*
 * Shows a two-page privacy consent dialog that cannot be dismissed by touching outside or pressing
 * keys, and reports the user's choice through callbacks. agree builds the dialog, wires its
 * buttons and sets a welcome line picked by build flavor. setupDialog1 then adds clickable privacy
 * and agreement links to the first page, and setupDialog2 adds them to the second page. Pressing
 * disagree replaces the first page with the second. There the user can agree after all, or press
 * finish, which either calls onRefuse or closes the host activity.
 */
package com.drasabex.app.news.infostream.business.helper

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.toColorInt

import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.BuildHolder
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.infostream.business.analysis.TrackerEvents
import network.NetworkUtils

import base.ZeroArgCallback

import function.Callback

@Keep
class TabDelegate {

    /**
     * agreeFun runs after the dialog is dismissed on either agree button. onRefuse runs only if
     * the first-page finish listener is still in place. isTask set to true makes finish close the
     * activity instead.
     */
    @Keep
    fun agree(
        context: Activity,
        agreeFun: Callback<ZeroArgCallback>,
        onRefuse: Callback<ZeroArgCallback>? = null,
        isTask: Boolean = false

    ) {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null)
        // The dialog is shown before its window is customized; until show() has run, window may be
        // null, which is why the !! below relies on this order.
        val dialog = AlertDialog.Builder(context).show()
        val window = dialog.window!!
        window.setContentView(view)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Together with the key listener below, the only way out of the dialog is one of its own
        // buttons.
        dialog.setCanceledOnTouchOutside(false)
        // Consume every key event so the dialog cannot be dismissed with Back
        dialog.setOnKeyListener { _, _, _ ->
            return@setOnKeyListener true
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(context.resources.getColor(R.color.gray))

        val agree = view.findViewById<View>(R.id.agree)
        val backAgree = view.findViewById<View>(R.id.back_agree)
        val finish = view.findViewById<TextView>(R.id.finishA)
        val disagree = view.findViewById<TextView>(R.id.disagree)
        val alertTitle = view.findViewById<TextView>(R.id.alertTitle)
        val backText = view.findViewById<TextView>(R.id.back_text)
        val scrollView = view.findViewById<ScrollView>(R.id.scrollView)
        // This first listener stays in effect only when disagree takes the else branch below; the
        // other branch replaces it.
        finish.setOnClickListener {
            dialog.dismiss()
            onRefuse?.invoke()
        }
        backAgree.setOnClickListener {
            dialog.dismiss()
            agreeFun.invoke()
            TrackerEvents.trackAgree()
        }
        // Both agree buttons act the same way: dismiss, then the caller's callback, then the
        // analytics event.
        agree.setOnClickListener {
            dialog.dismiss()
            agreeFun.invoke()
            TrackerEvents.trackAgree()
        }
        // Turns the dialog into its second page by hiding the policy text and first-page buttons
        // and showing back_text, finish and backAgree.
        disagree.setOnClickListener {
            scrollView.visibility = View.GONE
            backText.visibility = View.VISIBLE
            disagree.visibility = View.GONE
            agree.visibility = View.GONE
            finish.visibility = View.VISIBLE
            backAgree.visibility = View.VISIBLE
            val isNetwork = NetworkUtils.isNetworkAvailable(context)
            // If the stored Audit_mode flag is true, or isTask is true, or no network is
            // available, finish becomes a button that closes the app. Example: with isTask false
            // and no network, finish dismisses the dialog and finishes the activity without
            // calling onRefuse.
            if (SPUtils.getInstance()
                    .getBoolean("Audit_mode", false) || isTask || !isNetwork
            ) {
                finish.setText(R.string.txt_close_app)
                backText.setText(R.string.txt_recommended_close)
                finish.setOnClickListener {
                    dialog.dismiss()
                    context.finish()
                }
            } else {
                // In the else branch only the labels change, and finish keeps its first listener,
                // which dismisses and calls onRefuse.
                finish.setText(R.string.txt_use_simple)
                backText.setText(R.string.txt_recommended_experience)
            }
        }
        val textView = view.findViewById<TextView>(R.id.id0)
        // The flavor's appId selects a welcome sentence naming that app. An unlisted appId leaves
        // the layout's own text unchanged.
        if (BuildHolder.FLAVOR_appId == "kwtxs") textView.text =
            "感谢您下载并使用快闻天下事！我们非常重视您的个人信息和隐私保护。"
        if (BuildHolder.FLAVOR_appId == "mrkw") textView.text =
            "感谢您下载并使用每日快闻！我们非常重视您的个人信息和隐私保护。"
        if (BuildHolder.FLAVOR_appId == "jrkx") textView.text =
            "感谢您下载并使用今日快讯！我们非常重视您的个人信息和隐私保护。"
        if (BuildHolder.FLAVOR_appId == "bxtxs") textView.text =
            "感谢您下载并使用百姓天下事！我们非常重视您的个人信息和隐私保护。"
        if (BuildHolder.FLAVOR_appId == "spgtx") textView.text =
            "感谢您下载并使用视频观天下！我们非常重视您的个人信息和隐私保护。"
        if (BuildHolder.FLAVOR_appId == "tqkx") textView.text =
            "感谢您下载并使用天气快讯！我们非常重视您的个人信息和隐私保护。"
        if (BuildHolder.FLAVOR_appId == "hljc") textView.text =
            "感谢您下载并使用欢乐剧场！我们非常重视您的个人信息和隐私保护。"

        // Both setups read the layout's current text and wrap it with spans, so they must run
        // after the views are inflated.
        setupDialog1(view, context)
        setupDialog2(view, context)

    }

    private fun setupDialog1(view: View, activity: Activity) {
        val id0 = R.id.id1
        val message = view.findViewById<TextView>(id0)
        // The offsets below are fixed character positions in the layout's text for id1. setSpan
        // throws IndexOutOfBoundsException if that text is shorter than 34 characters.
        val spanned = SpannableStringBuilder(message.text)
        val color = ForegroundColorSpan("#0060EA".toColorInt())
        val note = ForegroundColorSpan("#616161".toColorInt())
        // Characters 0 to 20 are drawn grey, 21 to 26 carry the privacy link and 28 to 33 the
        // agreement link. Character 27 separates the two links and has no span.
        spanned.setSpan(note, 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.setSpan(color, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.setSpan(color, 28, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.setSpan(PrivacyDialogSpan(activity), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.setSpan(AgreementDialogSpan(activity), 28, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(id0).apply {
            // LinkMovementMethod is needed for the ClickableSpans to receive taps; without it the
            // links would only be colored.
            movementMethod = LinkMovementMethod.getInstance()
            text = spanned
        }
    }

    private fun setupDialog2(view: View, activity: Activity) {
        // back_text has already been given its second-page string in agree's layout, so the spans
        // are applied to that text.
        val id0 = R.id.back_text
        val message = view.findViewById<TextView>(id0)
        val spanned = SpannableStringBuilder(message.text)
        val color = ForegroundColorSpan("#0060EA".toColorInt())
        val note = ForegroundColorSpan("#616161".toColorInt())
        spanned.setSpan(ForegroundColorSpan("#616161".toColorInt()), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The privacy link covers characters 6 to 10 and the agreement link covers 13 to 17, so
        // the text must have at least 18 characters.
        spanned.setSpan(note, 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.setSpan(PrivacyBackSpan(activity), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.setSpan(AgreementBackSpan(activity), 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(id0).apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = spanned
        }
    }


}
