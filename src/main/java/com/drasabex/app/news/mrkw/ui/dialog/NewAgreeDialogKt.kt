/*
 * Shows a privacy agreement dialog that the user cannot cancel. onCreate sets a no-title style.
 * onCreateView inflates the layout, puts colour spans on fixed character ranges of the layout
 * text, and adds AgreementLinkSpan links with ids 0 and 1. It also fills in a greeting with the
 * app name and wires confirm and disagree to AgreeDialogClickListener. The callback field is never
 * read here.
 */
package com.drasabex.app.news.mrkw.ui.dialog

import agree.AgreeCallback
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.privacy.prompt.AgreeDialogClickListener
import app.privacy.prompt.AgreementLinkSpan
import com.drasabex.app.news.mrkw.R

class NewAgreeDialogKt:DialogFragment() {
    var callback: AgreeCallback? =null

    /**
     * setStyle only takes effect before the dialog is built, which is why it is called in
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //取消背景

        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //自定义弹框布局
        val view = inflater.inflate(R.layout.fragment_new_agree_dialog, container,false)
        view.background=ContextCompat.getDrawable(requireActivity(),R.drawable.dialog_progress_height_26)
        // The back key and outside taps no longer close the dialog, so the user must press one of
        // the two buttons.
        setCancelable(false)
        dialog!!.window?.decorView?.setPadding(16,16,16,16)
        val act=requireActivity()
        //设置不同颜色
        val txtContent = view.findViewById<TextView>(R.id.txtContent)!!
        val spannableStringBuilder0 = SpannableStringBuilder(txtContent.text)
        val foregroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#0060EA"))
        val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#616161"))
        // Offsets index into the layout's text: 0–21 is grey, and 21–27 and 28–34 carry the links,
        // with the character at 27 left out. setSpan throws if the text is shorter than 34
        // characters, so changing the string means updating these numbers.
        spannableStringBuilder0.setSpan(foregroundColorSpan2, 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder0.setSpan(foregroundColorSpan1, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder0.setSpan(foregroundColorSpan1, 28, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder0.setSpan(AgreementLinkSpan(act,0), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder0.setSpan(AgreementLinkSpan(act,1), 28, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without this movement method, taps on spans in the text are not delivered to them.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance())
        txtContent.setText(spannableStringBuilder0)
        val txtContent2 = view.findViewById<TextView>(R.id.txtContent2)!!
        txtContent2.setText("感谢您下载并使用" +  this.getString(R.string.app_name) + "！我们非常重视您的个人信息和隐私保护。")
        // Both buttons use the same listener class, told apart by the second argument: 0 to
        // confirm, 1 to disagree.
        view.findViewById<ConstraintLayout>(R.id.layoutConfirm)!!.setOnClickListener(
            AgreeDialogClickListener(this,0))
        view.findViewById<TextView>(R.id.txtDisAgree)!!.setOnClickListener(
            AgreeDialogClickListener(this,1))
        dialog?.let {
            it.window?.setBackgroundDrawableResource(R.drawable.dialog_progress_height_26)
        }
        return view
    }

}
