/*
 * Gives the password screen its title, message, input field, confirm button and forgot link. Each
 * is found by id when the binding is constructed, and a missing view throws at once.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R

/** Binding for R.layout.activity_child_password. */
class ActivityChildPasswordBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val tvTitle: TextView = rootView.findViewById(R.id.tv_title)!!
    @JvmField val tvContent: TextView = rootView.findViewById(R.id.tv_content)!!
    @JvmField val editPassword: EditText = rootView.findViewById(R.id.edit_password)!!
    @JvmField val btnConfirm: Button = rootView.findViewById(R.id.btn_confirm)!!
    @JvmField val tvForget: TextView = rootView.findViewById(R.id.tv_forget)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates without a parent and without attaching; the cast throws ClassCastException if
         * the root is not a LinearLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityChildPasswordBinding(inflater.inflate(R.layout.activity_child_password, null, false) as LinearLayout)
    }
}
