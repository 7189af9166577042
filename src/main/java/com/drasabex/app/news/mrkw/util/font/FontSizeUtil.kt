/*
 * Reads the "fontsize" tag from SPUtils on each call and maps it to an enum, a scale float or an
 * entry of FontScaleSetting.FONT_SIZE_VALUES. The four tags "reg", "lrg", "xlg" and "xxl" map to
 * levels in that order, and each getter has its own fallback for a missing or unknown tag.
 */
package com.drasabex.app.news.mrkw.util.font

import com.drasabex.app.news.infostream.app.config.SPUtils
import logging.AppLogger

object FontSizeUtil {
    /**
     * Falls back to XLG; the checks are separate ifs, but at most one can match.
     */
    fun getDefaultSizeEnum(): FontSizeEnum {
        var e = FontSizeEnum.XLG
        val key = SPUtils.getInstance().getString("fontsize")
        if (key.equals("reg")) {
            e = FontSizeEnum.REG
        }
        if (key.equals("lrg")) {
            e = FontSizeEnum.LRG
        }
        if (key.equals("xlg")) {
            e = FontSizeEnum.XLG
        }
        if (key.equals("xxl")) {
            e = FontSizeEnum.XXL
        }
        return e
    }

    /**
     * Any other string gives 1.4f, the same as "xlg".
     */
    fun fontScale(fontsize: String): Float {
        return when (fontsize) {
            "reg" -> {
                1.0f
            }
            "lrg" -> {
                1.2f
            }
            "xlg" -> {
                1.4f
            }
            "xxl" -> {
                1.6f
            }
            else -> {
                1.4f
            }
        }
    }

    enum class FontSizeEnum {
        REG,
        LRG,
        XLG,
        XXL;
    }
    @JvmStatic val defaultSize: Int get() {
        // Falls back to index 1, which is 22, for a missing or unknown tag; e.g. "xxl" returns 28.
        var size = FontScaleSetting.FONT_SIZE_VALUES[1]
        val key = SPUtils.getInstance().getString("fontsize")
        AppLogger.log("key = $key")
        if (key.equals("reg")) {
            size = FontScaleSetting.FONT_SIZE_VALUES[0]
        }
        if (key.equals("lrg")) {
            size = FontScaleSetting.FONT_SIZE_VALUES[1]
        }
        if (key.equals("xlg")) {
            size = FontScaleSetting.FONT_SIZE_VALUES[2]
        }
        if (key.equals("xxl")) {
            size = FontScaleSetting.FONT_SIZE_VALUES[3]
        }
        AppLogger.log("mDefaultTextSize key = $size")
        return size
    }

}
