/*
 * Vibrates for 50 ms on a long press, only when the device reports a vibrator.
 */
package fenreria

import android.app.Service
import android.os.Vibrator
import android.view.View

import com.drasabex.app.news.mrkw.ui.mine.channel.sort.MyAdapter

class VibrateOnLongClickListener(val adapter: MyAdapter) :
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val v = adapter.activity.getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
        if (v.hasVibrator()) {
            v.vibrate(50)
        }
        // Returning true marks the long click as handled.
        return true
    }
}
