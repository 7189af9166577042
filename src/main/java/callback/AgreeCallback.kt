/*
 * Forwards a font slider stop to SettingFontActivity as a text size. onResult and
 * onFontSizeChanged behave the same.
 */
package callback

import com.drasabex.app.news.mrkw.ui.home.SettingFontActivity

/** The font screen's slider callback (a merged lambda class, not the consent callback). Kind 3: the preview takes the size of stop 1 to 4. */
class AgreeCallback(private val target: Any, private val kind: Int) {
    /**
     * Stops run from 1 to 4, and stop 3 gives 19. A stop of 0 or 5 throws an index error, and a
     * target that is not a SettingFontActivity throws a cast error.
     */
    fun onFontSizeChanged(stop: Int) = (target as SettingFontActivity).setFontSize(floatArrayOf(14f, 16f, 19f, 22f)[stop - 1])

    fun onResult(stop: Int) = onFontSizeChanged(stop)
}
