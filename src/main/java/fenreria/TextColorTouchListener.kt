/*
 * Highlights a channel row's name in red while a finger is down on the row, and sets it back to
 * the textblack color when the touch ends or is cancelled.
 */
package fenreria

import android.graphics.Color
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.mine.channel.sort.MyViewHolder

class TextColorTouchListener : View.OnTouchListener {
    val holder: MyViewHolder
    val itemView: View

    constructor(holder: MyViewHolder, itemView: View) {
        this.holder = holder
        this.itemView = itemView
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val textView = holder.nameView
        // red while pressed, normal text color once released or cancelled
        when (event.action) {
            // ACTION_MOVE and other actions fall through with the color unchanged.
            MotionEvent.ACTION_DOWN -> textView.setTextColor(Color.RED)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> textView.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.textblack
                )
            )
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still runs.
        return false
    }
}
