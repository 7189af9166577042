package k8

import com.drasabex.app.news.mrkw.ui.home.AuditSearchActivity
import com.drasabex.app.news.mrkw.weight.flowlayout.TagMrFlowLayout

/** The app's merged lambda class. Kind 3: a tapped history tag of AuditSearchActivity searches that word again. */
class h_2(private val target: Any, private val kind: Int) : TagMrFlowLayout.OnTagClickListener {
    override fun onTagClick(view: android.view.View, position: Int) {
        val activity = target as AuditSearchActivity
        activity.canSearch = false
        activity.searchInput!!.setText(activity.searchHistory[position])
        activity.searchInput!!.setSelection(activity.searchInput!!.text!!.length)
        activity.performSearch()
    }
}
