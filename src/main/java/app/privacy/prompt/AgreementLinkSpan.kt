/*
 * Turns a span of text into a link to one of two policy pages. onClick picks the page by mode and
 * passes the activity, the page address and a title (privacy policy or user agreement) to
 * BrowserActivityMr.startActivity. updateDrawState styles the text the same way for every mode.
 */
package app.privacy.prompt

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.webviewtoapp.BrowserActivityMr

// Even modes link to the privacy policy, odd ones to the user agreement.
class AgreementLinkSpan(
    @JvmField val activity: FragmentActivity, @JvmField val mode: Int
) : ClickableSpan() {
    override fun onClick(view: View) {
        // Only modes 0 and 2 open the privacy policy; 1 and every other value, such as 3, 4 or -1,
        // open the user agreement.
        when (mode) {
            0 -> BrowserActivityMr.startActivity(
                activity,
                "https://policy.example/privacy_agreement/privacy.html?main=demo&pkg=com.example.news&channel=",
                "隐私政策"
            )

            1 -> BrowserActivityMr.startActivity(
                activity,
                "https://policy.example/privacy_agreement/agreement.html?main=demo&pkg=com.example.news&channel=",
                "用户协议"
            )

            2 -> BrowserActivityMr.startActivity(
                activity,
                "https://policy.example/privacy_agreement/privacy.html?main=demo&pkg=com.example.news&channel=",
                "隐私政策"
            )

            else -> BrowserActivityMr.startActivity(
                activity,
                "https://policy.example/privacy_agreement/agreement.html?main=demo&pkg=com.example.news&channel=",
                "用户协议"
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Because super is not called, ClickableSpan's default link color and underline are not
        // applied, so every mode draws in ao_orange_go_500 with no underline.
        when (mode) {
            0 -> {
                ds.color = activity.resources.getColor(R.color.ao_orange_go_500)
                ds.isUnderlineText = false
            }

            1 -> {
                ds.color = activity.resources.getColor(R.color.ao_orange_go_500)
                ds.isUnderlineText = false
            }

            2 -> {
                ds.color = activity.resources.getColor(R.color.ao_orange_go_500)
                ds.isUnderlineText = false
            }

            else -> {
                ds.color = activity.resources.getColor(R.color.ao_orange_go_500)
                ds.isUnderlineText = false
            }
        }
    }
}
