/*
 * Inflates the consent layout and wires two buttons. Confirm stores agree, dismisses, and runs
 * TimeUtil.init when a listener is set; disagree dismisses and calls onFailure. The listener lives
 * in a plain field, so it must be set through setListener before a click and is lost if the system
 * recreates the fragment.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.util.TimeUtil

/**
 * The 3.0.8 consent dialog (the app's consent layout). Agreeing stores the "agree" flag and starts
 * what waits for consent (TimeUtil.init reports to the listener); refusing calls onFailure.
 */
class PrivacyDialog : DialogFragment() {
    interface PrivacyDialogListener {
        fun onSuccess(agree: Boolean)
        fun onFailure()
    }

    private var listener: PrivacyDialogListener? = null

    fun setListener(listener: PrivacyDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_agree_dialog, container, false)
        view.findViewById<View>(R.id.layoutConfirm)!!.setOnClickListener {
            // Stored before anything else, so consent is saved even when no listener is set.
            SPUtils.getInstance().putBoolean("agree", true)
            dismiss()
            listener?.let { TimeUtil.init(requireActivity(), it) }
        }
        view.findViewById<View>(R.id.txtDisAgree)!!.setOnClickListener {
            dismiss()
            listener?.onFailure()
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance() = PrivacyDialog()
    }
}
