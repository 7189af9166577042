/*
 * Handles the agreement dialog's buttons, chosen by mode. Mode 0 starts
 * PrivacyAgreementHelper.initAds with the dialog's activity and callback, saves two true flags
 * through SPUtils and closes the dialog. Other modes show the not-agreed dialog or close one
 * already open, then close this dialog. Both paths call requireActivity, so the dialog must still
 * be attached when the click arrives.
 */
package app.privacy.prompt

import android.view.View
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.dialog.NewAgreeDialogKt
import com.drasabex.app.news.mrkw.ui.dialog.NewNotAgreeDialogKt
import com.drasabex.app.news.mrkw.util.PrivacyAgreementHelper

// mode 0 accepts the agreement; any other mode opens (or closes) the "not agreed" dialog.
class AgreeDialogClickListener(
    @JvmField val dialog: NewAgreeDialogKt, @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The new dialog reuses this dialog's callback and cannot be closed by the back key or an
        // outside tap.
        fun showNotAgreeDialog() {
            NewNotAgreeDialogKt()
                .apply { callback = this@AgreeDialogClickListener.dialog.callback }
                .apply { isCancelable = false }
                .show(dialog.requireActivity().supportFragmentManager, "PRI_NOT_DIALOG_TAG")
        }

        when (mode) {
            0 -> {
                PrivacyAgreementHelper.initAds(dialog.requireActivity(), dialog.callback)
                SPUtils.getInstance()!!.putBoolean("agree", true)
                // The key is the mr_spn_name string followed by IS_FIRST_HOME, so a name of news
                // gives newsIS_FIRST_HOME.
                SPUtils.getInstance()!!.putBoolean(
                    dialog.requireContext().getString(R.string.mr_spn_name) + "IS_FIRST_HOME", true
                )
                dialog.dismiss()
            }

            else -> {
                val fragment =
                    dialog.requireActivity().supportFragmentManager.findFragmentByTag("PRI_NOT_DIALOG_TAG")
                // The lookup tag matches the one showNotAgreeDialog uses, so a second click closes
                // the open dialog instead of stacking another.
                if (fragment != null) {
                    fragment as NewNotAgreeDialogKt
                    fragment.dismiss()
                } else {
                    showNotAgreeDialog()
                }
                dialog.dismiss()
            }
        }
    }
}
