/*
 * Local source: the shared channel lookup plus a font size kept as a string.
 */
package com.drasabex.app.news.mrkw.model.source.local

import com.drasabex.app.news.mrkw.model.source.common.ICommonSource

interface ILocalDataSource : ICommonSource {
    fun getFontSize(): String


    fun setFontSize(fontSize: String)
}
