/*
 * Gives the suggestion list its SearchActivity and a tap handler that takes a row position.
 */
package search

import com.drasabex.app.news.mrkw.ui.home.SearchActivity

/** Host of SearchActivity's suggestion list: told which row was tapped. */
interface SearchHintHost {
    val activity: SearchActivity
    fun onItemClickListener(position: Int)
}
