/*
 * Shows the top_refresh_view layout by inflating it directly into this ConstraintLayout.
 */
package com.drasabex.app.news.mrkw.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.drasabex.app.news.mrkw.R

class TopRefreshView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).run {
            // Inside run, this is the LayoutInflater, so the qualified this supplies the view as
            // the parent, and attaching adds the children straight into it.
            inflate(R.layout.top_refresh_view, this@TopRefreshView, true)
        }

    }
}
