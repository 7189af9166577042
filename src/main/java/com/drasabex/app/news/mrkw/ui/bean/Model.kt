/*
 * Mutable item holding a type code, text and integer data.
 */
package com.drasabex.app.news.mrkw.ui.bean

class Model(var type: Int, var text: String, var data: Int) {
    /**
     * The constants run from 0 to 5 with no repeats.
     */
    companion object {
        const val ONE_IMAGE_TYPE = 0
        const val THREE_IMAGE_TYPE = 1
        const val VIDEO_TYPE = 2
        const val CSJ_AD_TYPE = 3
        const val BAIDU_AD_TYPE = 4

        const val AUDIO_TYPE = 5
    }
}
