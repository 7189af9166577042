/*
 * Handles the buttons of the not-agreed dialog. Mode 0 takes the same acceptance path as
 * AgreeDialogClickListener: initAds with the dialog's activity and callback, two true flags
 * through SPUtils, then dismissal. Other modes finish the activity held by the callback and
 * dismiss the dialog.
 */
package app.privacy.prompt

import android.view.View
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.dialog.NewNotAgreeDialogKt
import com.drasabex.app.news.mrkw.util.PrivacyAgreementHelper

// mode 0 accepts the agreement; any other mode closes the home screen.
class DisagreeDialogClickListener(@JvmField val dialog: NewNotAgreeDialogKt, @JvmField val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                PrivacyAgreementHelper.initAds(dialog.requireActivity(), dialog.callback)
                SPUtils.getInstance()!!.putBoolean("agree", true)
                SPUtils.getInstance()!!.putBoolean(
                    dialog.requireContext().getString(R.string.mr_spn_name) + "IS_FIRST_HOME", true
                )
                dialog.dismiss()
            }

            else -> {
                // The !! throws NullPointerException if the dialog was shown without a callback,
                // before anything is finished or dismissed.
                dialog.callback!!.activity.finish()
                // Declining finishes the callback's activity (the home screen) first.
                dialog.dismiss()
            }
        }
    }
}
