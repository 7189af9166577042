/*
 * Same structure as the agreement dialog, using a different layout. It cannot be cancelled. It
 * colours two ranges of the infoTxt text grey and turns them into AgreementLinkSpan links with ids
 * 2 and 3. The confirm and disagree views go to DisagreeDialogClickListener with codes 0 and 1.
 * The callback field is never read here.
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
import app.privacy.prompt.AgreementLinkSpan
import app.privacy.prompt.DisagreeDialogClickListener
import com.drasabex.app.news.mrkw.R

class NewNotAgreeDialogKt:DialogFragment() {
    var callback: AgreeCallback? =null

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
        val view = inflater.inflate(R.layout.fragment_new_not_agree_dialog, container,false)
        view.background=ContextCompat.getDrawable(requireActivity(),R.drawable.dialog_progress_height_26)
        // The back key and outside taps are ignored, so only the two buttons can close it.
        setCancelable(false)
        val act=requireActivity()
        val txtContent = view.findViewById<TextView>(R.id.infoTxt)!!
        val spannableStringBuilder = SpannableStringBuilder(txtContent.getText())
        val foregroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#616161"))
        // Ranges 5–11 and 12–18 each get grey text and a link span, with the character at 11 left
        // plain. The text must be at least 18 characters long or setSpan throws.
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#616161")), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(foregroundColorSpan1, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(AgreementLinkSpan(act,2), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(AgreementLinkSpan(act,3), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without this, taps on the link ranges are not delivered to their spans.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance())
        txtContent.setText(spannableStringBuilder)

        // Code 0 on confirm and 1 on disagree is all that tells the two clicks apart in the shared
        // listener class.
        view.findViewById<ConstraintLayout>(R.id.layoutConfirm)!!.setOnClickListener(
            DisagreeDialogClickListener(this,0))
        view.findViewById<TextView>(R.id.txtDisAgree)!!.setOnClickListener(
            DisagreeDialogClickListener(this,1))
        dialog?.let {
            it.window?.setBackgroundDrawableResource(R.drawable.dialog_progress_height_26)
        }
        return view
    }

}
